/*
 * Static entry points that pass login and logout on to the network layer's LoginInterface.
 */
package com.selvorio.login;

import com.jaltanor.net.net.InterfaceManager.LoginInterface;

/**
 * Logs in through the network layer; the result comes back as an AutoLoginEvent on EventBus.
 */
public class LoginHelper {
  /**
   * Returns at once; the caller waits for the event.
   */
  public static void login(String userName, String password) {
    LoginInterface.Login(userName, password);
  }

  /** After a logout the server's configs are loaded again, without a user. */
  public static void onLogout() {
    LoginInterface.loadConfigs();
  }
}
