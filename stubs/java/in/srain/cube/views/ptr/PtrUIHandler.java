// Stand-in for ultra-ptr's PtrUIHandler; the library is not served here.
package in.srain.cube.views.ptr;

/**
 * Stands in for ultra-ptr's PtrUIHandler: told when a refresh or load-more begins and completes.
 */
public interface PtrUIHandler {
    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);
}
