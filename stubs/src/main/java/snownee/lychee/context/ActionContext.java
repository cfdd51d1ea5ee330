// Stand-in for Lychee's ActionContext.
package snownee.lychee.context;

public class ActionContext {
    public boolean avoidDefault;
}
