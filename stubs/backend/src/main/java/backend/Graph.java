// Backend stand-in: the GraphQL side of the stand-in server (graphql-java over the in-memory store).
package backend;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.execution.CoercedVariables;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.EnumValue;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.NullValue;
import graphql.language.ObjectField;
import graphql.language.ObjectValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.language.VariableReference;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLFieldDefinition;
import graphql.schema.GraphQLFieldsContainer;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLNamedType;
import graphql.schema.GraphQLNonNull;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.GraphQLType;
import graphql.schema.GraphQLTypeUtil;
import graphql.schema.TypeResolver;
import graphql.schema.idl.FieldWiringEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.schema.idl.TypeRuntimeWiring;
import graphql.schema.idl.WiringFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Serves backend/schema.graphqls. Fields without a resolver of their own read the row: the key of the field's
 * name, else the row named by "xId"/"xIds", else (lists) the rows of the field's type that point back at this
 * row ("&lt;type&gt;Id"), else for product-feature objects {enabled: true}. Custom scalars pass values through as stored.
 */
final class Graph {
    private final Backend backend;
    private final Store store;
    private final GraphQL graphql;

    Graph(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        String sdl;
        try (InputStream in = Graph.class.getResourceAsStream("/backend/schema.graphqls")) {
            sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        TypeDefinitionRegistry registry = new SchemaParser().parse(sdl);
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring();
        for (String name : registry.scalars().keySet()) {
            if (Set.of("ID", "String", "Int", "Float", "Boolean").contains(name)) {
                continue;
            }
            wiring.scalar(GraphQLScalarType.newScalar().name(name).coercing(new PassThrough()).build());
        }
        TypeResolver byTypename = env -> {
            Object o = env.getObject();
            Object name = o instanceof Map<?, ?> m ? m.get("__typename") : null;
            GraphQLObjectType t = name == null ? null : env.getSchema().getObjectType(String.valueOf(name));
            if (t != null) {
                return t;
            }
            GraphQLType abstractType = GraphQLTypeUtil.unwrapAll(env.getFieldType());
            return abstractType instanceof graphql.schema.GraphQLUnionType u ? (GraphQLObjectType) u.getTypes().get(0)
                    : env.getSchema().getImplementations((graphql.schema.GraphQLInterfaceType) abstractType).get(0);
        };
        registry.types().values().forEach(def -> {
            if (def instanceof graphql.language.InterfaceTypeDefinition || def instanceof graphql.language.UnionTypeDefinition) {
                wiring.type(TypeRuntimeWiring.newTypeWiring(def.getName()).typeResolver(byTypename));
            }
        });
        wiring.wiringFactory(new WiringFactory() {
            @Override
            public DataFetcher<?> getDefaultDataFetcher(FieldWiringEnvironment env) {
                return Graph.this::field;
            }
        });
        Resolvers.wire(this, wiring);
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(registry, wiring.build());
        graphql = GraphQL.newGraphQL(schema).build();
    }

    Store store() {
        return store;
    }

    Backend backend() {
        return backend;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> execute(Map<String, Object> request, Map<String, Object> user) {
        Object vars = request.get("variables");
        ExecutionInput input = ExecutionInput.newExecutionInput()
                .query(String.valueOf(request.get("query")))
                .operationName((String) request.get("operationName"))
                .variables(vars instanceof Map ? (Map<String, Object>) vars : Map.of())
                .graphQLContext(user == null ? Map.of() : Map.of("user", user))
                .build();
        ExecutionResult result = graphql.execute(input);
        return result.toSpecification();
    }

    // ---- the generic field ----

    @SuppressWarnings("unchecked")
    Object field(DataFetchingEnvironment env) {
        if (!(env.getSource() instanceof Map)) {
            return null;
        }
        Map<String, Object> row = env.getSource();
        String name = env.getFieldDefinition().getName();
        if (row.containsKey(name)) {
            return row.get(name);
        }
        if (name.equals("formattedName") || name.equals("fullName")) {
            return row.get("name");
        }
        GraphQLType type = env.getFieldType();
        boolean list = GraphQLTypeUtil.isList(GraphQLTypeUtil.unwrapNonNull(type));
        GraphQLNamedType named = GraphQLTypeUtil.unwrapAll(type);
        if (!(named instanceof GraphQLFieldsContainer) && !(named instanceof graphql.schema.GraphQLUnionType)) {
            return null;
        }
        String table = tableOf(named);
        if (!list && row.get(name + "Id") != null) {
            return store.byId(table, row.get(name + "Id"));
        }
        if (list && row.get(name + "Ids") instanceof List<?> ids) {
            return ids.stream().map(id -> store.byId(table, id)).filter(Objects::nonNull).collect(Collectors.toList());
        }
        if (table != null && row.get("id") != null && row.get("__typename") != null) {
            String key = lowerFirst(String.valueOf(row.get("__typename"))) + "Id";
            List<Map<String, Object>> back = store.where(table, key, row.get("id"));
            if (list) {
                return back;
            }
            if (!back.isEmpty()) {
                return back.get(0);
            }
        }
        if (!list && named instanceof GraphQLFieldsContainer c && c.getFieldDefinition("enabled") != null) {
            Map<String, Object> feature = new LinkedHashMap<>();
            feature.put("enabled", true);
            return feature;
        }
        return null;
    }

    static String tableOf(GraphQLNamedType type) {
        String name = type.getName();
        String t = Store.TABLES.get(name);
        if (t != null) {
            return t;
        }
        if (type instanceof GraphQLFieldsContainer || type instanceof graphql.schema.GraphQLUnionType) {
            return null;
        }
        return null;
    }

    static String lowerFirst(String s) {
        return s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    /** Root list fields that need nothing special: the rows of the field's type that match every given argument. */
    List<Map<String, Object>> rootList(DataFetchingEnvironment env) {
        GraphQLNamedType named = GraphQLTypeUtil.unwrapAll(env.getFieldType());
        String table = tableOf(named);
        if (table == null) {
            return List.of();
        }
        String idArg = lowerFirst(named.getName()) + "Id";
        Predicate<Map<String, Object>> keep = r -> true;
        for (Map.Entry<String, Object> a : env.getArguments().entrySet()) {
            if (a.getValue() == null || Set.of("page", "limit", "size", "offset", "sort").contains(a.getKey())) {
                continue;
            }
            String key = a.getKey().equals(idArg) ? "id" : a.getKey();
            Object want = a.getValue();
            keep = keep.and(r -> {
                Object have = r.containsKey(key) ? r.get(key) : r.get(key + "Id");
                if (!r.containsKey(key) && !r.containsKey(key + "Id")) {
                    return true;
                }
                if (want instanceof List<?> l) {
                    return l.isEmpty() || l.stream().anyMatch(w -> Objects.equals(Store.str(w), Store.str(have)));
                }
                return Objects.equals(Store.str(want), Store.str(have));
            });
        }
        return page(env, store.table(table).stream().filter(keep).collect(Collectors.toList()));
    }

    /** The page the page/limit (or size/offset) arguments ask for; pages count from 1. */
    static <T> List<T> page(DataFetchingEnvironment env, List<T> rows) {
        Number limit = env.getArgument("limit") instanceof Number n ? n : env.getArgument("size") instanceof Number s ? s : null;
        if (limit == null || limit.intValue() <= 0) {
            return rows;
        }
        int offset = env.getArgument("offset") instanceof Number o ? o.intValue()
                : env.getArgument("page") instanceof Number p ? (Math.max(1, p.intValue()) - 1) * limit.intValue() : 0;
        return rows.subList(Math.min(offset, rows.size()), Math.min(offset + limit.intValue(), rows.size()));
    }

    /** A scalar that keeps what it is given: stored values go out as they are, inputs come in as plain Java. */
    static final class PassThrough implements Coercing<Object, Object> {
        @Override
        public Object serialize(Object o, GraphQLContext context, Locale locale) {
            return o;
        }

        @Override
        public Object parseValue(Object o, GraphQLContext context, Locale locale) {
            return o;
        }

        @Override
        public Object parseLiteral(Value<?> v, CoercedVariables variables, GraphQLContext context, Locale locale) {
            return literal(v, variables);
        }

        static Object literal(Value<?> v, CoercedVariables variables) {
            if (v instanceof StringValue s) {
                return s.getValue();
            }
            if (v instanceof IntValue i) {
                return i.getValue().longValue();
            }
            if (v instanceof FloatValue f) {
                return f.getValue().doubleValue();
            }
            if (v instanceof BooleanValue b) {
                return b.isValue();
            }
            if (v instanceof EnumValue e) {
                return e.getName();
            }
            if (v instanceof VariableReference r) {
                return variables == null ? null : variables.get(r.getName());
            }
            if (v instanceof ArrayValue a) {
                List<Object> l = new ArrayList<>();
                a.getValues().forEach(x -> l.add(literal(x, variables)));
                return l;
            }
            if (v instanceof ObjectValue o) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (ObjectField f : o.getObjectFields()) {
                    m.put(f.getName(), literal(f.getValue(), variables));
                }
                return m;
            }
            if (v instanceof NullValue) {
                return null;
            }
            return null;
        }
    }

    static boolean isList(GraphQLFieldDefinition def) {
        GraphQLType t = def.getType();
        return t instanceof GraphQLList || t instanceof GraphQLNonNull nn && nn.getWrappedType() instanceof GraphQLList;
    }
}
