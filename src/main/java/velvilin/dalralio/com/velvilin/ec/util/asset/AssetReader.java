/*
 * Reads one file from the app's assets as UTF-8 text and returns its whole content as a single
 * string.
 */
package velvilin.dalralio.com.velvilin.ec.util.asset;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取assets的工具类
 */

public class AssetReader {
   public static String readAsset(Context context,String filename){
       StringBuilder builder=new StringBuilder();
       AssetManager manager=context.getAssets();
       BufferedReader br=null;
       try {
           //获取的流是字节流，但是这个可以指定编码格式
           br=new BufferedReader(new InputStreamReader(manager.open(filename),"utf-8"));
           String line;
           // readLine drops line endings and nothing is put back, so an asset with lines "a" and
           // "b" comes back as "ab".
           while ((line=br.readLine())!=null){
               builder.append(line);
           }
       } catch (IOException e) {
           // On an IOException, such as a missing asset, the error is printed and the text read so
           // far is returned, which is an empty string if nothing was read.
           e.printStackTrace();
       } finally {
           if (br != null) {
               try {
                   br.close();
               } catch (IOException e) {
                   e.printStackTrace();
               }
           }
       }
       return builder.toString();
   }
}
