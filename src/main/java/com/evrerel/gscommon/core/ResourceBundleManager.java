package com.evrerel.gscommon.core;

import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives the texts of one resource bundle; one manager per bundle name, kept and reused.
 */
public class ResourceBundleManager
{
  /**
   * computeIfAbsent on a ConcurrentHashMap builds at most one manager per bundle name.
   */
  private static final Map<String, ResourceBundleManager> managers = new ConcurrentHashMap<String, ResourceBundleManager>();

  private final ResourceBundle bundle;

  private ResourceBundleManager(String baseName)
  {
    // getBundle throws MissingResourceException for an unknown name; computeIfAbsent then stores
    // nothing, so a later call tries again.
    bundle = ResourceBundle.getBundle(baseName);
  }

  public static ResourceBundleManager getSingleton(String baseName)
  {
    return managers.computeIfAbsent(baseName, ResourceBundleManager::new);
  }

  public String getLocalizedMessage(String key)
  {
    // A missing key throws MissingResourceException; the result is never null.
    return bundle.getString(key);
  }
}
