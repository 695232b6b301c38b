package app.logging2;

import app.text.StringUtils;

public final class SessionInfo {

    public String appToken;

    public String osVersion;

    public long freeMemory;

    public final int type;

    public SessionInfo(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        switch (type) {
            default:
                return super.toString();
            case 1:
                StringBuilder sb = new StringBuilder("\nsession started");
                sb.append("\nAppToken: ").append(appToken);
                sb.append("\nOS Version: ").append(osVersion);
                sb.append("\nsdk version: 13.1.2");
                sb.append("\nfree memory: ");
                return StringUtils.appendAndBuild(sb, freeMemory, "\n\n");
        }
    }
}
