/*
 * Runs as a two-argument suspend function over an ApolloResponse. create copies the captured
 * analytics holder and operation into a fresh instance that holds the response in p$0, and invoke
 * runs it at once. For each error, the body gathers message, status, string code, operation name,
 * line and column locations, path, non-standard fields and extensions. It hands them, together
 * with a Throwable, to ErrorLoggerDefaults.logError.
 */
package graphql;

import com.apollographql.apollo3.api.Error;
import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.Operation;

import kotlin.ResultKt;

import app.analytics2.AnalyticsTracker;
import app.core4.ErrorStatusMapper;
import app.logging.ErrorLogger;
import app.text.StringUtils;
import app.util2.ErrorLoggerDefaults;

import kotlin.Pair;
import kotlin.Unit;

import di.J_2;
import di.w_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pi.n_2;

import app.parcel3.p_2;

/* Reports every GraphQL error of a response as a MOBILE_GQL_ERROR event. */
public final class GraphqlErrorLogger extends ii.i implements n_2 {
    /**
     * Response being processed, set by create before invokeSuspend runs.
     */
    public Object p$0;
    public final AnalyticsHolder $analytics;
    public final p_2 $operation;

    public GraphqlErrorLogger(AnalyticsHolder analyticsHolder, p_2 operation, gi.d completion) {
        super(2, completion);
        this.$analytics = analyticsHolder;
        this.$operation = operation;
    }

    @Override
    public final gi.d create(Object value, gi.d completion) {
        GraphqlErrorLogger logger = new GraphqlErrorLogger(this.$analytics, this.$operation, completion);
        logger.p$0 = value;
        return logger;
    }

    @Override
    public final Object invoke(Object response, Object completion) {
        GraphqlErrorLogger logger = (GraphqlErrorLogger) create((ApolloResponse) response, (gi.d) completion);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value is dropped and Unit is returned directly.
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        hi.a_2 suspended = hi.a_2.COROUTINE_SUSPENDED;
        // Rethrows the failure if the resumed Result carries one, before any error is read.
        ResultKt.throwOnFailure(result);
        Object errors = ((ApolloResponse) this.p$0).errors;
        // A null errors list logs nothing, and so does an empty one.
        if (errors != null) {
            for (Error error : (Iterable<Error>) errors) {
                AnalyticsTracker analyticsTracker = this.$analytics.analytics;
                Integer status = ErrorStatusMapper.mapStatus(error);
                ArrayList locationList = null;
                Map extensions = error.getExtensions();
                Object code;
                if (extensions != null) {
                    code = extensions.get("code");
                } else {
                    code = null;
                }
                // Only a String code is kept, so a numeric code such as 500, or a missing
                // extensions map, yields null.
                String errorCode = code instanceof String ? (String) code : null;
                String operationName = ((Operation) this.$operation.t).name();
                List locations = error.getLocations();
                // Each location becomes a two-pair array, for example ("line", 3) and ("column",
                // 7), handed to J_2.f; when locations is null, gql_locations stays null.
                if (locations != null) {
                    Iterable iterable = (Iterable) locations;
                    locationList = new ArrayList<>(w_2.p(iterable, 10));
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        Pair[] coordinates = new Pair[2];
                        Error.Location location = (Error.Location) iterator.next();
                        int line = location.getLine();
                        Integer lineValue = new Integer(line);
                        coordinates[0] = new Pair("line", lineValue);
                        Integer columnValue = new Integer(location.getColumn());
                        coordinates[1] = new Pair("column", columnValue);
                        locationList.add(J_2.f(coordinates));
                    }
                }
                // The tracker must also implement ErrorLogger, otherwise this cast throws
                // ClassCastException on the first error.
                ErrorLogger errorLogger = (ErrorLogger) analyticsTracker;
                // All eight pairs are built in this fixed order every time, including those whose
                // value is null.
                Pair[] properties = new Pair[8];
                String message = error.getMessage();
                properties[0] = new Pair("gql_error_message", message);
                properties[1] = new Pair("gql_error_status", status);
                properties[2] = new Pair("gql_error_code", errorCode);
                properties[3] = new Pair("gql_operation", operationName);
                properties[4] = new Pair("gql_locations", locationList);
                properties[5] = new Pair("gql_path", error.getPath());
                Pair nonStandardFields = new Pair("gql_non_standard_fields", error.getNonStandardFields());
                Pair extensionsPair = new Pair("gql_extensions", extensions);
                properties[6] = nonStandardFields;
                properties[7] = extensionsPair;
                // logError receives the event name, null, the map J_2.g makes from the eight
                // pairs, a Throwable naming the operation and message, and 2, once for each error.
                ErrorLoggerDefaults.logError(errorLogger, "MOBILE_GQL_ERROR", null, J_2.g(properties),
                        new Throwable(StringUtils.concat("operation: ", operationName, " -> errorMessage: ", message)), 2);
            }
        }
        return Unit.INSTANCE;
    }
}
