/*
 * Tests CommonParameterEnum: value checks for time zones and date/time formats, the scope and type
 * metadata of two parameters, case-insensitive lookup by name, and the round trip between each
 * constant and its numeric id.
 */
package com.evrerel.gscommon.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommonParameterEnumTest
{
  @Test
  void timeZoneMustBeAKnownIdAndThreeLettersMustBeListed()
  {
    assertTrue(CommonParameterEnum.TIMEZONE.checkNewValue("America/New_York"));
    assertTrue(CommonParameterEnum.TIMEZONE.checkNewValue("EST"));
    // EST passes and AST fails though both are three letters, so having the form of an
    // abbreviation is not enough on its own.
    assertFalse(CommonParameterEnum.TIMEZONE.checkNewValue("AST"));
    assertFalse(CommonParameterEnum.TIMEZONE.checkNewValue("Mars/Olympus_Mons"));
  }

  @Test
  void formatChecks()
  {
    for (CommonParameterEnum parameter : CommonParameterEnum.values()) {
      // Every constant's own default must pass its check, whatever its type, such as the Integer 2
      // of CLIENT_RESULT_PREFETCH_SLOTS.
      assertTrue(parameter.checkNewValue(parameter.getDefaultValue()), parameter.name());
    }
    CommonParameterEnum timestamp = CommonParameterEnum.TIMESTAMP_TZ_OUTPUT_FORMAT;
    // Lowercase yyyy passes here, and SnowflakeDateTimeFormat's element pattern is
    // case-insensitive.
    assertTrue(timestamp.checkNewValue("yyyy-MM-dd\"T\"HH24:MI:SS.FF3 TZH:TZM"));
    // HH without 24 or 12 after it is not an element in SnowflakeDateTimeFormat's pattern.
    assertFalse(timestamp.checkNewValue("YYYY-MM-DD HH:MI"));
    // The quote before T is never closed.
    assertFalse(CommonParameterEnum.DATE_OUTPUT_FORMAT.checkNewValue("YYYY-MM-DD\"T"));
    assertFalse(timestamp.checkNewValue(null));
    // Null gives false for the timestamp format but throws NullPointerException for the date
    // format, so null handling differs between these two parameters.
    assertThrows(NullPointerException.class, () -> CommonParameterEnum.DATE_OUTPUT_FORMAT.checkNewValue(null));
  }

  @Test
  void metadataOfAParameter()
  {
    CommonParameterEnum timeZone = CommonParameterEnum.TIMEZONE;
    assertTrue(timeZone.isStatement() && timeZone.isSession() && timeZone.isSystem() && timeZone.isExecution());
    assertFalse(timeZone.isUi() || timeZone.isEncryptionRequired());

    CommonParameterEnum slots = CommonParameterEnum.CLIENT_RESULT_PREFETCH_SLOTS;
    assertTrue(slots.isSession());
    assertFalse(slots.isStatement() || slots.isSystem() || slots.isExecution() || slots.isUi());
    assertEquals(Integer.class, slots.getType());
    assertEquals(2, slots.getDefaultValue());
  }

  @Test
  void lookupByNameIgnoresCase()
  {
    assertEquals(CommonParameterEnum.TIMEZONE, CommonParameterEnum.lookupByName("TimeZone"));
    assertNull(CommonParameterEnum.lookupByName(null));
    assertNull(CommonParameterEnum.lookupByName("no_such_parameter"));
  }

  @Test
  void idsMapEachParameterBothWays()
  {
    for (CommonParameterEnum parameter : CommonParameterEnum.values()) {
      assertEquals(parameter, CommonParameterEnum.fromId(CommonParameterEnum.getId(parameter)));
    }
    // An id that no constant has gives null rather than throwing.
    assertNull(CommonParameterEnum.fromId(-1));
  }
}
