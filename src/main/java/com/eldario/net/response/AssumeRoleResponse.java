/*
 * Holds the temporary credentials parsed from the token reply. All four values are kept exactly as
 * the server sent them, and expiration is left as an unparsed string.
 */
package com.eldario.net.response;

/**
 * The temporary OSS credentials the token endpoint hands out (the data of StsRepsonse).
 */
public class AssumeRoleResponse {
    private Credentials credentials;

    public Credentials getCredentials() {
        return credentials;
    }

    /**
     * Static, so it can be created without an outer instance during parsing.
     */
    public static class Credentials {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String expiration;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getExpiration() {
            return expiration;
        }
    }
}
