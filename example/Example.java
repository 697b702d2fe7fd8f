/*
 * Builds a login request from a map of named values and prints the fields ClientAuthnDTO reads
 * back from it, along with the latest JDBC and ODBC versions. It then looks up common parameters
 * by name and prints whether sample values pass each parameter's check.
 */
import com.evrerel.gscommon.core.ClientAuthnDTO;
import com.evrerel.gscommon.core.CommonParameterEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * A caller of the library: reads a login request, then checks session parameter values.
 */
public class Example
{
  public static void main(String[] args)
  {
    Map<String, Object> data = new HashMap<String, Object>();
    data.put("LOGIN_NAME", "alice");
    data.put("ACCOUNT_NAME", "acme");
    data.put("CLIENT_BUILD_ID", 1042);
    // This must be a Boolean: the tests show that the String "true" makes isLicenseAccepted throw
    // ClassCastException.
    data.put("LICENSE_ACCEPTED", Boolean.TRUE);
    // The tests show the request type is matched by exact constant name, case included; "renew"
    // throws IllegalArgumentException.
    data.put("REQUEST_TYPE", "ISSUE");
    ClientAuthnDTO request = new ClientAuthnDTO();
    request.setData(data);
    System.out.println("login: " + request.getLoginName() + " @ " + request.getAccountName());
    System.out.println("build: " + request.getClientBuildId() + ", licence accepted: " + request.isLicenseAccepted()
        + ", request type: " + request.getRequestType());
    System.out.println("latest JDBC: " + ClientAuthnDTO.getLatestJDBCAppVersion()
        + ", latest ODBC: " + ClientAuthnDTO.getLatestODBCAppVersion());

    System.out.println("lookupByName(\"date_output_format\"): " + CommonParameterEnum.lookupByName("date_output_format"));
    // An unknown name gives null, which the concatenation prints as "null".
    System.out.println("lookupByName(\"no_such_parameter\"): " + CommonParameterEnum.lookupByName("no_such_parameter"));
    check(CommonParameterEnum.TIMEZONE, "Europe/Paris");
    check(CommonParameterEnum.TIMEZONE, "AST");
    check(CommonParameterEnum.TIMESTAMP_OUTPUT_FORMAT, "YYYY-MM-DD\"T\"HH24:MI:SS.FF3 TZH:TZM");
    // Q is not an element in SnowflakeDateTimeFormat's pattern.
    check(CommonParameterEnum.TIMESTAMP_OUTPUT_FORMAT, "YYYY-QQ");
  }

  private static void check(CommonParameterEnum parameter, String value)
  {
    System.out.println(parameter + " " + value + ": " + (parameter.checkNewValue(value) ? "valid" : "invalid"));
  }
}
