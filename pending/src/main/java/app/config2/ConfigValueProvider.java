package app.config2;

import core.ConfigurationManager;

import network.request.AppTokenProvider;

import token.FallbackTokenSource;

public final class ConfigValueProvider implements AppTokenProvider {
    public final ConfigurationManager configurationManager;
    public final int kind;

    public ConfigValueProvider(ConfigurationManager configurationManager, int kind) {
        this.kind = kind;
        this.configurationManager = configurationManager;
    }

    @Override
    public final String getAppToken() {
        switch (this.kind) {
            case 0:
                String currentAppToken = this.configurationManager.appToken;
                return currentAppToken == null ? FallbackTokenSource.provider.getToken() : currentAppToken;
            default:
                currentAppToken = this.configurationManager.appToken;
                return currentAppToken == null ? FallbackTokenSource.provider.getToken() : currentAppToken;
        }
    }
}
