// Stand-in for the app details of a CJ "blk" download ad.
package cj.mobile.blk.api;

public interface AdAppInfo {

    String getAppName();

    String getAuthorName();

    String getVersionName();

    String getAppLogo();
}
