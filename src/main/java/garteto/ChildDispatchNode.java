/*
 * Singleton dispatch node. Its render step treats item 0 of the cross data as a one-argument
 * lambda and calls it with item 1 as the render target.
 */
package garteto;

public final class ChildDispatchNode extends DispatchNodeBase {
    public static final ChildDispatchNode INSTANCE = new ChildDispatchNode(0, 2, 1);

    @Override
    public final void render(CrossData crossData, RenderContext renderContext, RenderPass renderPass, NodeStage nodeStage, CoroutineContextLike coroutineContextLike) {
        ((Lambda1) crossData.get(0)).invoke((RenderTarget) crossData.get(1));
    }

    public ChildDispatchNode(int intArgs, int objectArgs, int kind) {
        super(intArgs, objectArgs, kind);
    }
}
