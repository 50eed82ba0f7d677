// Stand-in for AE2's AEApi.
package appeng.api;

import appeng.core.Api;

public final class AEApi {
    public static IAppEngApi instance() {
        return Api.INSTANCE;
    }
}
