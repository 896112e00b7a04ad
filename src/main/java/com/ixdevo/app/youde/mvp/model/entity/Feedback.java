/*
 * Empty Serializable type with no fields, so its instances carry no data.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.io.Serializable;

public class Feedback implements  Serializable  {
}
