/*
 * Tests that ClientAuthnDTO reads its fields from the map passed to setData, converting values or
 * falling back to another key as each getter requires. It also checks that the latest driver
 * versions come from the version bundle, and that JSON holds only the data map and the in-flight
 * context and reads back to the same fields. A shared helper builds each request from alternating
 * key and value arguments.
 */
package com.evrerel.gscommon.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class ClientAuthnDTOTest
{
  /**
   * Entries alternate key then value, so an odd count makes entries[i + 1] throw
   * ArrayIndexOutOfBoundsException, and a key that is not a String throws ClassCastException. With
   * no entries, an empty map is still set.
   */
  private static ClientAuthnDTO request(Object... entries)
  {
    Map<String, Object> data = new HashMap<String, Object>();
    for (int i = 0; i < entries.length; i += 2) {
      data.put((String)entries[i], entries[i + 1]);
    }
    ClientAuthnDTO dto = new ClientAuthnDTO();
    dto.setData(data);
    return dto;
  }

  @Test
  void fieldsAreReadFromTheDataMap()
  {
    ClientAuthnDTO dto = request("LOGIN_NAME", "alice", "PASSCODE", 123456);
    assertEquals("alice", dto.getLoginName());
    assertEquals("123456", dto.getPasscode());
    assertNull(dto.getPassword());
    // Without any call to setData, a getter still returns null rather than throwing.
    assertNull(new ClientAuthnDTO().getLoginName());
  }

  @Test
  void clientBuildIdComesBeforeSvnRevision()
  {
    assertEquals("b7", request("CLIENT_BUILD_ID", "b7", "SVN_REVISION", "r9").getClientBuildId());
    assertEquals("r9", request("SVN_REVISION", "r9").getClientBuildId());
  }

  @Test
  void licenceIsAcceptedOnlyByBooleanTrue()
  {
    assertTrue(request("LICENSE_ACCEPTED", Boolean.TRUE).isLicenseAccepted());
    assertFalse(request().isLicenseAccepted());
    // The value is cast, not parsed, so a String throws rather than being read as true or false.
    assertThrows(ClassCastException.class, () -> request("LICENSE_ACCEPTED", "true").isLicenseAccepted());
  }

  @Test
  void requestTypeIsReadByExactName()
  {
    assertEquals(ClientAuthnDTO.RequestType.RENEW, request("REQUEST_TYPE", "RENEW").getRequestType());
    assertThrows(IllegalArgumentException.class, () -> request("REQUEST_TYPE", "renew").getRequestType());
    assertNull(request().getRequestType());
  }

  @Test
  void latestDriverVersionsComeFromTheVersionBundle()
  {
    ResourceBundle bundle = ResourceBundle.getBundle("com.evrerel.version");
    assertEquals(bundle.getString("jdbc.version"), ClientAuthnDTO.getLatestJDBCAppVersion());
    assertEquals(bundle.getString("odbc.version"), ClientAuthnDTO.getLatestODBCAppVersion());
  }

  @Test
  void jsonHoldsOnlyDataAndInFlightContext() throws Exception
  {
    ObjectMapper mapper = new ObjectMapper();
    ClientAuthnDTO dto = request("LOGIN_NAME", "alice", "LICENSE_ACCEPTED", Boolean.TRUE);
    dto.setInFlightCtx("ctx-1");
    String json = mapper.writeValueAsString(dto);
    HashSet<String> names = new HashSet<String>();
    mapper.readTree(json).fieldNames().forEachRemaining(names::add);
    // The derived getters, such as getLoginName and isLicenseAccepted, must add no JSON property
    // of their own.
    assertEquals(new HashSet<String>(Arrays.asList("data", "inFlightCtx")), names);

    ClientAuthnDTO back = mapper.readValue(json, ClientAuthnDTO.class);
    assertEquals("alice", back.getLoginName());
    assertTrue(back.isLicenseAccepted());
    assertEquals("ctx-1", back.getInFlightCtx());
  }
}
