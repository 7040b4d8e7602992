package com.pelnetro.licence;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelnetro.licence";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.3.0";
  public static final String WEB_GATEWAY_URL = "https://gateway.example/web-gateway/gateway/license/";
  public static final String API_GATEWAY_URL = "https://gateway.example/api-gateway/gateway/GATEWAY_ID/";
  public static final String PICTURE_UPLOAD_URL = "https://gateway.example/web-gateway/file/material/pictureUpload";
  public static final String SITE_URL = "https://gateway.example/";
}
