// Stand-in for the data-binding runtime's DynamicUtil: the generated bindings call safeUnbox,
// which the served data-binding library 1.3.1 does not have.
package android.databinding;

public class DynamicUtil {

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
