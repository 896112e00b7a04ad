/*
 * Declares an empty class with no fields or methods, so extending it adds nothing.
 */
package com.ixdevo.app.youde.mvp.model.entity.base;

public class BaseEntity {
}
