/*
 * Declares a class with no fields, methods or annotations.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

public class DownService {

}
