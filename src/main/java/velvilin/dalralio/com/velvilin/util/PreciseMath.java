/*
 * Adds, subtracts and multiplies doubles through BigDecimal to avoid binary rounding errors. Each
 * operand first becomes its shortest decimal string. The exact decimal result is then converted
 * back to a double.
 */
package velvilin.dalralio.com.velvilin.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;

/**
 * 精确的加减乘运算
 * 此类专门用以解决浮点数运算产生误差的问题
 */

public class PreciseMath {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The private constructor prevents instances, because every method is static.
     */
    private PreciseMath(){

    }

   public static double add2(double v1, double v2) {
       PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(v1), new Double(v2)}, null, patchRedirect, true, 4510, new Class[]{Double.TYPE, Double.TYPE}, Double.TYPE);
       if (result.isSupported) {
           return ((Double) result.result).doubleValue();
       }
       // Double.toString turns 0.1 into the exact decimal 0.1, not the longer binary value. NaN
       // and infinite inputs produce strings BigDecimal rejects with a NumberFormatException.
       BigDecimal b1 = new BigDecimal(Double.toString(v1));
       BigDecimal b2 = new BigDecimal(Double.toString(v2));
       // For 0.1 + 0.2, the exact sum is 0.3 and it returns 0.3. Plain double addition gives
       // 0.30000000000000004.
       return b1.add(b2).doubleValue();
   }

   public static double subtract2(double v1, double v2) {
       PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(v1), new Double(v2)}, null, patchRedirect, true, 4511, new Class[]{Double.TYPE, Double.TYPE}, Double.TYPE);
       if (result.isSupported) {
           return ((Double) result.result).doubleValue();
       }
       BigDecimal b1 = new BigDecimal(Double.toString(v1));
       BigDecimal b2 = new BigDecimal(Double.toString(v2));
       // For 1.0 − 0.9 it returns 0.1, where plain double subtraction gives 0.09999999999999998.
       return b1.subtract(b2).doubleValue();
   }

   public static double multiply2(double v1, double v2) {
       PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(v1), new Double(v2)}, null, patchRedirect, true, 4512, new Class[]{Double.TYPE, Double.TYPE}, Double.TYPE);
       if (result.isSupported) {
           return ((Double) result.result).doubleValue();
       }
       BigDecimal b1 = new BigDecimal(Double.toString(v1));
       BigDecimal b2 = new BigDecimal(Double.toString(v2));
       // For 1.1 × 3 the exact product is 3.3, where plain double multiplication gives
       // 3.3000000000000003.
       return b1.multiply(b2).doubleValue();
   }
}
