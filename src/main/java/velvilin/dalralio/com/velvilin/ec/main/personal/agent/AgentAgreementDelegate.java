/*
 * Screen that shows the agent agreement. initView reads agreement.json from the app assets and
 * converts it to list entities with AgentInfoDataConverter. It then shows them in a vertical list
 * through AgentAgreementAdapter. The back arrow pops this screen. The view fields start null and
 * are filled by AgentAgreementDelegate_ViewBinding, so initView and onBackClick depend on that
 * binding.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.agent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.util.asset.AssetReader;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class AgentAgreementDelegate extends StatusBarFragment {
    public static ChangeQuickRedirect patchRedirect17;
    @BindView(2131493318)
    AppCompatImageView mBack = null;
    @BindView(2131494413)
    AppCompatTextView mTvTitle = null;
    @BindView(2131493614)
    RecyclerView mRecyclerView = null;

    @OnClick(2131493318)
    void onBackClick() {
        // A supported patch result replaces the pop below.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect17, false, 1380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pops this screen and returns to the one that started it, such as AgentDelegate through
        // its agreement link.
        getSupportDelegate().pop();
    }


    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect17, false, 1381, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // This layout must contain every view the binding class requires; otherwise binding throws
        // before any of these fields can be used.
        return R.layout.delegate_agent_agreement;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect17, false, 1382, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Makes the title bar's back arrow visible so that onBackClick can be reached.
        mBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.agent_agreement));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // readAsset returns the whole file as one string before the next line runs. The converter
        // therefore gets the complete raw JSON.
        final String jsonData= AssetReader.readAsset(getContext(),"agreement.json");
        final ArrayList<MultipleItemEntity> lists =new AgentInfoDataConverter().setJsonData(jsonData).convert();
        // Rows render only for entities whose item type is 37, the one type this adapter
        // registers.
        final AgentAgreementAdapter adapter=new AgentAgreementAdapter(lists);
        mRecyclerView.setAdapter(adapter);
    }

}
