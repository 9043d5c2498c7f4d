// Stand-in for Unity Mediation, which is not served here: no ad ever fills.
package com.unity3d.mediation;

/**
 * Builder gathers a game id and listener; build copies both into package-visible fields.
 */
public class InitializationConfiguration {
    final String gameId;
    final IInitializationListener listener;

    private InitializationConfiguration(Builder builder) {
        gameId = builder.gameId;
        listener = builder.listener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String gameId;
        private IInitializationListener listener;

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setInitializationListener(IInitializationListener listener) {
            this.listener = listener;
            return this;
        }

        public InitializationConfiguration build() {
            return new InitializationConfiguration(this);
        }
    }
}
