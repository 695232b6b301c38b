/*
 * Holds a mutable list of seventeen named deployments, each created with a false flag, built fresh
 * in every instance's constructor.
 */
package app.envoy.config;

import com.mireno.network.models.Deployment;

import java.util.ArrayList;

public final class DeploymentRegistry {
    public final ArrayList deployments;

    public DeploymentRegistry() {
        // Arrays.asList returns a fixed-size view, so copying it into a new ArrayList lets holders
        // of the public field add or remove entries; names are listed alphabetically.
        this.deployments = new ArrayList(java.util.Arrays.asList(new Deployment[]{new Deployment("authz", false), new Deployment("billing", false), new Deployment("deliveries", false), new Deployment("developer-api", false), new Deployment("envoy-app-store", false), new Deployment("envoy-developer-dashboard", false), new Deployment("envoy-fe-workplace-analytics", false), new Deployment("envoy-graphql-gateway", false), new Deployment("envoy-graphql-ruby", false), new Deployment("envoy-service-maps", false), new Deployment("envoy-spaces", false), new Deployment("envoy-subgraph-workplace-analytics", false), new Deployment("envoy-web", false), new Deployment("growth", false), new Deployment("hooks", false), new Deployment("roomba", false), new Deployment("scim-server", false)}));
    }
}
