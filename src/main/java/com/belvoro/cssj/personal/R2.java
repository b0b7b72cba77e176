/*
 * Supplies view ids as String constants for use inside annotations. Each is a static final field
 * with a literal value, so the compiler treats it as a constant expression, which an annotation
 * element requires. A value computed at run time would not compile there.
 */
package com.belvoro.cssj.personal;

/**
 * View ids as String constants for @BindView(id = ...); each value is
 * "com.belvoro.cssj.personal.R.id." followed by the field name.
 */
public final class R2 {
  /**
   * Named id to mirror the R.id path in each value. A new constant should keep its value equal to
   * that prefix plus its own field name.
   */
  public static final class id {
    public static final java.lang.String bottomLL = "com.belvoro.cssj.personal.R.id.bottomLL";
    public static final java.lang.String companyAddressEt = "com.belvoro.cssj.personal.R.id.companyAddressEt";
    public static final java.lang.String companyAreaTv = "com.belvoro.cssj.personal.R.id.companyAreaTv";
    public static final java.lang.String companyCodeEt = "com.belvoro.cssj.personal.R.id.companyCodeEt";
    public static final java.lang.String companyLegalPersonCodeEt = "com.belvoro.cssj.personal.R.id.companyLegalPersonCodeEt";
    public static final java.lang.String companyLegalPersonNameEt = "com.belvoro.cssj.personal.R.id.companyLegalPersonNameEt";
    public static final java.lang.String companyLegalPersonPhoneEt = "com.belvoro.cssj.personal.R.id.companyLegalPersonPhoneEt";
    public static final java.lang.String companyNameEt = "com.belvoro.cssj.personal.R.id.companyNameEt";
    public static final java.lang.String recycler_view1 = "com.belvoro.cssj.personal.R.id.recycler_view1";
    public static final java.lang.String recycler_view2 = "com.belvoro.cssj.personal.R.id.recycler_view2";
    public static final java.lang.String toolbar = "com.belvoro.cssj.personal.R.id.toolbar";
  }
}
