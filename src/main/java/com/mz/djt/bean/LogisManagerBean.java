/*
 * Declares no fields or methods; it is only an empty Serializable type.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class LogisManagerBean implements Serializable {

}
