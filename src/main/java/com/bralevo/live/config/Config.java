/*
 * String map holding the app's live settings. setCredentials copies a login and password into it
 * under the keys login and password, replacing any earlier values.
 */
package com.bralevo.live.config;

import java.util.HashMap;

public class Config extends HashMap<String, String> {

    public void setCredentials(Credentials credentials) {
        put("login", credentials.login);
        put("password", credentials.password);
    }

    public static class Credentials {

        public final String login;
        public final String password;

        public Credentials(String login, String password) {
            this.login = login;
            this.password = password;
        }
    }
}
