package velvilin.dalralio.com.velvilin.ec.main.personal.notice;

import android.os.Bundle;

import velvilin.dalralio.com.velvilin.ec.main.personal.other.ProblemDelegate;

/**
 * The member notice page of the personal grid: ProblemDelegate opened with DELEGATE_TYPE 18, the
 * type it titles with the member (VIP) notice.
 */
public class MemberNoticeDelegate extends ProblemDelegate {

    public MemberNoticeDelegate() {
        final Bundle args = new Bundle();
        args.putInt("DELEGATE_TYPE", 18);
        setArguments(args);
    }
}
