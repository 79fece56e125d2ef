/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.tt.education.pad;

public class DataBindingTriggerClass {

}
