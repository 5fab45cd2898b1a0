/*
 * Retrofit interface, tagged with the TapUpdate module, for fetching the latest release
 * information for an app.
 */
package com.taptap.sdk.update.network;

import com.taptap.sdk.base.network.annotation.Module;
import retrofit2.http.GET;
import retrofit2.http.Query;
import com.taptap.sdk.update.bean.ForceUpdateResult;

import r2.d_2;

@Module(
    name = "TapUpdate",
    version = "4.9.1"
)
public interface UpdateApiService {
  /**
   * Sends packageName as the identifier parameter and versionCode as the app_version_code
   * parameter, and reads the response as a ForceUpdateResult.
   */
  @GET("/app/v1/get-latest")
  Object checkForceUpdate(@Query("identifier") String packageName, @Query("app_version_code") int versionCode, 
      d_2<? super ForceUpdateResult> continuation);
}
