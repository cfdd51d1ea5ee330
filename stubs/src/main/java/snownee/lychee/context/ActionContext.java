// Stand-in for Lychee's ActionContext: state of the post actions being run.
package snownee.lychee.context;

public class ActionContext {
    public boolean avoidDefault;
}
