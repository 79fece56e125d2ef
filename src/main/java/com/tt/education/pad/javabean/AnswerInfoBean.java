/*
 * Declares an empty Serializable type with no fields or methods of its own.
 */
package com.tt.education.pad.javabean;

import java.io.Serializable;

public class AnswerInfoBean implements Serializable {
}
