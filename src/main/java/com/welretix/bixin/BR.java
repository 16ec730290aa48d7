/*
 * Numeric ids for bindable variables; setVariable and the name table in DataBinderMapperImpl must
 * use these same values.
 */
package com.welretix.bixin;

public class BR {
  public static final int _all = 0;

  public static final int announce = 1;

  public static final int avatar = 2;

  public static final int item = 3;

  public static final int name = 4;

  public static final int url = 5;

  public static final int user = 6;

  public static final int viewModel = 7;
}
