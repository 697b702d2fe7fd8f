/*
 * Holds a client's submitted authentication request as a loose key-value map plus an in-flight
 * context string. Each typed getter looks up the name of a ClientAuthnParameter constant in that
 * map through getParam and getParamAsString. The stored value is converted with toString or a
 * cast, and the getter returns null when the map or the key is absent. Jackson sees only data and
 * inFlightCtx, because the derived getters are marked ignored. Two static methods read the newest
 * JDBC and ODBC versions from a shared version resource bundle.
 */
package com.evrerel.gscommon.core;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

public class ClientAuthnDTO implements SubmittedAuthnDTO
{
  public static enum RequestType
  {
    RENEW, CLONE, ISSUE;
  }
  
  /**
   * Keys are ClientAuthnParameter constant names such as "LOGIN_NAME". The map may be null, which
   * getParam treats like an absent key.
   */
  private Map<String, Object> data;
  


  private String inFlightCtx;
  


  /**
   * Obtained once for the class, for the bundle named "com.evrerel.version", and shared by every
   * instance.
   */
  private static final ResourceBundleManager versionResourceBundleManager = ResourceBundleManager.getSingleton("com.evrerel.version");
  


  public ClientAuthnDTO() {}
  

  public Map<String, Object> getData()
  {
    return data;
  }
  
  public void setData(Map<String, Object> data)
  {
    this.data = data;
  }
  
  public String getInFlightCtx()
  {
    return inFlightCtx;
  }
  
  public void setInFlightCtx(String inFlightCtx)
  {
    this.inFlightCtx = inFlightCtx;
  }
  
  @JsonIgnore
  public String getLoginName()
  {
    return getParamAsString(ClientAuthnParameter.LOGIN_NAME.name());
  }
  







  @JsonIgnore
  public String getPassword()
  {
    return getParamAsString(ClientAuthnParameter.PASSWORD.name());
  }
  

  @JsonIgnore
  public String getSamlResponse()
  {
    return getParamAsString(ClientAuthnParameter.SAML_RESPONSE.name());
  }
  
  @JsonIgnore
  public String getAccountName() {
    return getParamAsString(ClientAuthnParameter.ACCOUNT_NAME.name());
  }
  
  @JsonIgnore
  public String getClientAppId() {
    return getParamAsString(ClientAuthnParameter.CLIENT_APP_ID.name());
  }
  
  @JsonIgnore
  public String getClientAppVersion() {
    return getParamAsString(ClientAuthnParameter.CLIENT_APP_VERSION.name());
  }
  
  @JsonIgnore
  public String getChosenNewPassword() {
    return getParamAsString(ClientAuthnParameter.CHOSEN_NEW_PASSWORD.name());
  }
  


  @JsonIgnore
  public String getClientBuildId()
  {
    // CLIENT_BUILD_ID wins when present, so a map holding both keys returns the CLIENT_BUILD_ID
    // value. SVN_REVISION is consulted only when CLIENT_BUILD_ID is absent.
    String clientBuildId = getParamAsString(ClientAuthnParameter.CLIENT_BUILD_ID.name());
    if (clientBuildId != null) {
      return clientBuildId;
    }
    return getParamAsString(ClientAuthnParameter.SVN_REVISION.name());
  }
  



  @JsonIgnore
  public static String getLatestJDBCAppVersion()
  {
    return versionResourceBundleManager.getLocalizedMessage("jdbc.version");
  }
  




  @JsonIgnore
  public static String getLatestODBCAppVersion()
  {
    return versionResourceBundleManager.getLocalizedMessage("odbc.version");
  }
  
  @JsonIgnore
  public boolean isLicenseAccepted()
  {
    // The stored value must be a Boolean, and an absent key counts as not accepted.
    Object o = getParam(ClientAuthnParameter.LICENSE_ACCEPTED.name());
    if (o != null) {
      return ((Boolean)o).booleanValue();
    }
    return false;
  }
  


  @JsonIgnore
  public String getExtAuthnMethod()
  {
    return getParamAsString(ClientAuthnParameter.EXT_AUTHN_DUO_METHOD.name());
  }
  


  @JsonIgnore
  public String getPasscode()
  {
    return getParamAsString(ClientAuthnParameter.PASSCODE.name());
  }
  


  @JsonIgnore
  public String getOldMasterToken()
  {
    return getParamAsString(ClientAuthnParameter.OLD_MASTER_TOKEN.name());
  }
  


  @JsonIgnore
  public String getOldSessionToken()
  {
    return getParamAsString(ClientAuthnParameter.OLD_SESSION_TOKEN.name());
  }
  


  @JsonIgnore
  public RequestType getRequestType()
  {
    Object o = getParam(ClientAuthnParameter.REQUEST_TYPE.name());
    if (o != null) {
      // Matching is exact and case-sensitive: "RENEW" maps to RENEW, while "renew" makes valueOf
      // throw IllegalArgumentException.
      return RequestType.valueOf(o.toString());
    }
    return null;
  }
  
  @JsonIgnore
  public String getAuthnMethod()
  {
    return getParamAsString(ClientAuthnParameter.AUTHENTICATION_METHOD.name());
  }
  


  @JsonIgnore
  public Map<String, Object> getClientEnvironment()
  {
    // Unchecked cast: the stored value is returned as the map itself, or null when absent.
    return (Map)getParam(ClientAuthnParameter.CLIENT_ENVIRONMENT.name());
  }
  
  private String getParamAsString(String param) {
    Object obj = getParam(param);
    if (obj != null) {
      return obj.toString();
    }
    return null;
  }
  
  /**
   * This is the single place that guards against a null data map, so no getter needs its own null
   * check.
   */
  private Object getParam(String param)
  {
    if (data != null) {
      return data.get(param);
    }
    return null;
  }
}
