/*
 * Static analytics hooks in which only firstTimeAction does work, logging the name under the tag
 * TEN; every other method accepts its values and ignores them.
 */
package com.zalmenex.tennis;

import android.util.Log;

public class Analytics {
  public static String TAG = "TEN";
  
  public static void setUserID(String userID) {}
    
  // first action
  public static void firstTimeAction(String name) {
    Log.d(TAG, "firstTimeAction java = " + name);
  }     
  
  // set information
  public static void setAge(int age) {}
  public static void setGender(int gender) {}

  // single action
  public static void action(String name) {}

  // buy
  public static void buy(String buyListSufix) {}

  public static void customCohort(int val, String showValue) {}
}
