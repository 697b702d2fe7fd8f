package com.evrerel.gscommon.core;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An SQL-style date/time output format, such as "DY, DD MON YYYY HH24:MI:SS TZHTZM", parsed into
 * its elements; constructing one checks the format.
 */
public class SnowflakeDateTimeFormat
{
  // Longest element first, so "FF3" is one element and "MMMM" is not read as "MM" twice; then the
  // separators and text in double quotes, which stand as literals.
  private static final Pattern ELEMENT = Pattern.compile(
      "YYYY|MMMM|HH24|HH12|FF[0-9]|MON|TZH|TZM|YY|MM|DD|DY|AM|PM|MI|SS|FF|[ ,\\-/.:;]|\"[^\"]*\"",
      Pattern.CASE_INSENSITIVE);

  private final List<String> elements = new ArrayList<String>();

  /**
   * @throws IllegalArgumentException for an unknown element or an unclosed quote
   * @throws NullPointerException for a null format
   */
  public SnowflakeDateTimeFormat(String format)
  {
    // A null format throws NullPointerException here.
    Matcher matcher = ELEMENT.matcher(format);
    // Every element matches at least one character, so end() passes start and the loop ends. An
    // empty format has no elements and is accepted.
    for (int start = 0; start < format.length(); start = matcher.end()) {
      // The match is anchored at start, so "HH" without 24 or 12, or a quote never closed, fails
      // here.
      if (!matcher.region(start, format.length()).lookingAt()) {
        throw new IllegalArgumentException("Invalid date/time format at position " + start + ": " + format);
      }
      elements.add(matcher.group());
    }
  }
}
