/*
 * Holds two mutable public strings, first and second, without any behavior.
 */
package velvilin.dalralio.com.velvilin.ec.model;

public class StringPair {
    public String first, second;
}
