// Stand-in for the CJ "blk" SDK init callback.
package cj.mobile.blk.api;

public interface InitCallback {

    void onSuccess();

    void onFail(int code, String msg);
}
