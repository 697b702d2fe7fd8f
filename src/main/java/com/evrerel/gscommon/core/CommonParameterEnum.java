/*
 * Defines a fixed set of settings, each with a value type, a default, a description and a bitmask
 * of scopes that the isX methods decode. Proposed values go through checkNewValue, which some
 * constants override to validate time zone IDs or date-time format strings. A static block runs
 * after all constants exist. It builds the set of accepted time zone IDs and two maps between each
 * constant's ordinal and its name, which fromId and getId use to translate numeric ids. Jackson's
 * automatic getter detection is turned off.
 */
package com.evrerel.gscommon.core;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
public enum CommonParameterEnum implements Parameter
{
  TIMEZONE(null, "time zone", String.class, 4127, "America/Los_Angeles")
  {
    public boolean checkNewValue(Object newValue) {
      // Only IDs gathered by the static block pass: "UTC" is accepted, but a three-letter ID
      // outside the abbreviation list is not. A non-String value throws ClassCastException.
      return validTimeZones.contains((String)newValue);
    }
  },
  

  TIMESTAMP_OUTPUT_FORMAT(null, "Default display format for all timestamp types.", String.class, 4127, "DY, DD MON YYYY HH24:MI:SS TZHTZM")
  {


    public boolean checkNewValue(Object newValue)
    {
      // Any exception from parsing the pattern counts as invalid. DATE_OUTPUT_FORMAT differs,
      // because it catches only IllegalArgumentException and lets other exceptions propagate.
      try {
        new SnowflakeDateTimeFormat((String)newValue);
        return true;
      } catch (Exception e) {} return false;
    }
  },
  



  TIMESTAMP_NTZ_OUTPUT_FORMAT(null, "Display format for TIMESTAMP_NTZ values. If empty, TIMESTAMP_OUTPUT_FORMAT is used.", String.class, 4127, "")
  {

    public boolean checkNewValue(Object newValue)
    {
      // Delegates to TIMESTAMP_OUTPUT_FORMAT, so all the timestamp formats accept exactly the same
      // pattern strings.
      return TIMESTAMP_OUTPUT_FORMAT.checkNewValue(newValue);
    }
  },
  
  TIMESTAMP_LTZ_OUTPUT_FORMAT(null, "Display format for TIMESTAMP_LTZ values. If empty, TIMESTAMP_OUTPUT_FORMAT is used.", String.class, 4127, "")
  {

    public boolean checkNewValue(Object newValue)
    {
      return TIMESTAMP_OUTPUT_FORMAT.checkNewValue(newValue);
    }
  },
  
  TIMESTAMP_TZ_OUTPUT_FORMAT(null, "Display format for TIMESTAMP_TZ values. If empty, TIMESTAMP_OUTPUT_FORMAT is used.", String.class, 4127, "")
  {

    public boolean checkNewValue(Object newValue)
    {
      return TIMESTAMP_OUTPUT_FORMAT.checkNewValue(newValue);
    }
  },
  

  DATE_OUTPUT_FORMAT(null, "display format for date", String.class, 4127, "YYYY-MM-DD")
  {
    public boolean checkNewValue(Object newValue) {
      try {
        new SnowflakeDateTimeFormat((String)newValue);
        return true;
      } catch (IllegalArgumentException ex) {}
      return false;
    }
  },
  






























  /**
   * Properties 18 is 0x12, so of the scope checks only isSession (0x2) is true. By contrast, 4127
   * (0x101F) above sets statement, session, system and execution, but not UI or encryption.
   */
  CLIENT_RESULT_PREFETCH_SLOTS(null, "Number of prefetch slots for fetching result chunks in client", Integer.class, 18, 2), 
  




  CLIENT_RESULT_PREFETCH_THREADS(null, "Number of prefetch threads for fetching result chunks in client", Integer.class, 18, 1), 
  

  CLIENT_FILE_TRANSFER_SHOW_ENCRYPTION(null, "Should the client show encryption information for file transfer commands", Boolean.class, 18, Boolean.FALSE);
  
  /**
   * Both id maps are filled by the static block, with each constant's ordinal as its id.
   */
  private static final Map<Long, String> id2Parameter = new HashMap<>();
  private static final Map<String, Long> parameter2id = new HashMap<>();
  

  private ComponentEnum component;
  private String description;
  private int properties;
  private Class type;
  private Object defaultValue;
  private boolean internal;
  static Set<String> validTimeZones;
  static Set<String> validAbbreviatedTimeZones;
  
  /**
   * The default check accepts any value. Constants without a body, such as the three CLIENT_ ones,
   * use it.
   */
  public boolean checkNewValue(Object newValue) { return true; }
  
  CommonParameterEnum(ComponentEnum component, String description, Class type, int properties, Object defaultValue)
  {
    this(component, description, type, properties, defaultValue, false);
  }
  
  CommonParameterEnum(ComponentEnum component, String description, Class type, int properties, Object defaultValue, boolean internal)
  {
    this.component = component;
    this.description = description;
    this.properties = properties;
    this.type = type;
    this.defaultValue = defaultValue;
    this.internal = internal;
  }
  
  public Object applySystem(Object newValue) throws IllegalArgumentException
  {
    return newValue;
  }
  





  public boolean isComposite()
  {
    return false;
  }
  
  /**
   * No constant overrides isComposite or explode, so every parameter here explodes to an empty
   * map.
   */
  public Map<Parameter, Object> explode(Object composite)
  {
    return new HashMap<>(0);
  }
  



  static
  {
    validTimeZones = new HashSet<>();
    validAbbreviatedTimeZones = new HashSet<>(Arrays.asList("CET", "EET", "EST", "GMT", "HST", "MET", "MST", "PRC", "ROC", "ROK", "UCT", "UTC", "WET"));
    
    // three-letter zone IDs are only accepted when listed as known abbreviations
    for (String timezone : TimeZone.getAvailableIDs()) {
      if ((timezone.length() != 3) || (validAbbreviatedTimeZones.contains(timezone)))
      {
        validTimeZones.add(timezone);
      }
    }
    // Ids are ordinals, so reordering or inserting constants shifts the id of every later
    // constant. Names come from getName, which is the constant name.
    for (CommonParameterEnum parameter : values()) {
      id2Parameter.put(Long.valueOf(parameter.ordinal()), parameter.getName());
      parameter2id.put(parameter.getName(), Long.valueOf(parameter.ordinal()));
    }
  }
  
  public ComponentEnum getComponent() {
    return component;
  }
  
  public String getDescription()
  {
    return description;
  }
  
  public int getProperties()
  {
    return properties;
  }
  
  public boolean isExecution()
  {
    // Each scope test masks one bit and compares the result with that same bit. For example, 18 &
    // 0x8 is 0, so isExecution is false for the CLIENT_ constants.
    return (properties & 0x8) == 8;
  }
  
  public boolean isSession()
  {
    return (properties & 0x2) == 2;
  }
  
  public boolean isSystem()
  {
    return (properties & 0x4) == 4;
  }
  
  public boolean isStatement()
  {
    return (properties & 0x1) == 1;
  }
  
  public boolean isUi()
  {
    return (properties & 0x80) == 128;
  }
  
  public boolean isEncryptionRequired()
  {
    return (properties & 0x200) == 512;
  }
  
  public Class getType() {
    return type;
  }
  
  public String getName()
  {
    return toString();
  }
  
  public Object getDefaultValue() {
    return defaultValue;
  }
  
  public boolean isInternal()
  {
    return false;
  }
  
  public static CommonParameterEnum lookupByName(String shortName) {
    try {
      // The name is uppercased first, so "timezone" finds TIMEZONE. An unknown name or a null
      // argument is caught and yields null.
      return valueOf(shortName.toUpperCase());
    } catch (Exception ex) {}
    return null;
  }
  


  public static Parameter fromId(long id)
  {
    // The long id is boxed to Long to match the map keys. For example, fromId(0) gives "TIMEZONE"
    // and then the TIMEZONE constant, while an id past the last ordinal gives null.
    String name = id2Parameter.get(id);
    if (name == null) {
      return null;
    }
    return lookupByName(name);
  }
  
  public static long getId(Parameter param) {
    // The name must belong to one of these constants. Otherwise get returns null, and unboxing it
    // to long throws NullPointerException.
    return parameter2id.get(param.getName());
  }
}
