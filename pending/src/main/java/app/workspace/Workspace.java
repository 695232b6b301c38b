/*
 * Declares the contract for a workspace: a name, label and token list, DefaultLambdas looked up by
 * name, LogsFeature entries put and removed by name, Monitor registration and settings.
 */
package app.workspace;

import app.logs.LogsFeature;

import app.core.defaults.AppConstants;

import java.util.List;

import lambdas.DefaultLambdas;

import context.DatadogContext;

import monitor.Monitor;

public interface Workspace {
    String getName();

    List getToken();

    String getLabel();

    DefaultLambdas get(String name);

    AppConstants getItems();

    void put(String name, LogsFeature feature);

    void remove(String name);

    void register(Monitor monitor);

    DatadogContext getSettings();
}
