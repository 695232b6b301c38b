# Backend stand-in tool: derives the stand-in's GraphQL SDL from the app's operation documents.
# Usage (from the repo root): python3 stubs/backend/tools/extract_documents.py src/main/java pending/src/main/java /tmp/docs.json
#                             python3 stubs/backend/tools/derive_schema.py /tmp/docs.json > stubs/backend/src/main/resources/backend/schema.graphqls
# Type names come from fragment type conditions, the app/schema type names that the compiled selections
# give each field, and OVERRIDES; list-ness from the app's generated data classes (val x: List<...>).
# Scalars are served as given (the server's scalars pass values through), input objects are scalars.
import re, os, sys, json, collections
from graphql import parse

ROOTS = ['src/main/java', 'pending/src/main/java']
BUILTIN = {'ID', 'String', 'Int', 'Float', 'Boolean'}
SCALARS = {'ID', 'String', 'Int', 'Float', 'Boolean', 'Date', 'DateTime', 'JSON', 'Long', 'URL'}

# Parent.field -> type name (or [Type] for a list) where the sources say nothing clear.
OVERRIDES = {k: v for k, v in json.loads(open(os.path.join(os.path.dirname(__file__), 'overrides.json')).read()).items()
             if not k.startswith('_')}

def read(p):
    return open(p, encoding='utf-8', errors='replace').read()

def schema_names():
    names, kinds = {}, {}
    for r in ROOTS:
        d = os.path.join(r, 'app/schema')
        if not os.path.isdir(d):
            continue
        for f in os.listdir(d):
            m = re.search(r'\b(T_2|M_2|b0_2)\("([A-Z]\w*)"', read(os.path.join(d, f)))
            if m:
                names[f.split('.')[0]] = m.group(2)
                kinds[m.group(2)] = {'T_2': 'type', 'M_2': 'interface', 'b0_2': 'union'}[m.group(1)]
    for m in re.finditer(r'(\w+) = new (M_2)\("(\w+)"', read('pending/src/main/java/app/schema/BuiltinTypes.java')):
        kinds[m.group(3)] = 'interface'
    return names, kinds

def field_hints(names):
    scal = {'stringScalar': 'String', 'intScalar': 'Int', 'booleanScalar': 'Boolean', 'floatScalar': 'Float',
            'idScalar': 'ID', 'dateTime': 'DateTime', 'date': 'Date', 'urlScalar': 'URL', 'jsonScalar': 'JSON',
            'longScalar': 'Long'}
    hints = collections.defaultdict(collections.Counter)
    lists, singles = collections.Counter(), collections.Counter()
    for r in ROOTS:
        for d, _, fs in os.walk(r):
            for f in fs:
                if not f.endswith(('.kt', '.java')):
                    continue
                t = read(os.path.join(d, f))
                if '/app/graphql' in d:
                    for m in re.finditer(r'(?:val|var)\s+(\w+)\s*:\s*(List<|[A-Z]\w*[?]?\s*[,)=\n])', t):
                        (lists if m.group(2).startswith('List') else singles)[m.group(1)] += 1
                    for m in re.finditer(r'List<[\w.<>? ]+>\s+(\w+)\s*[;,)=]', t):
                        lists[m.group(1)] += 1
                if 'app.schema' not in t and 'BuiltinTypes' not in t:
                    continue
                for m in re.finditer(r'"([a-z_]\w*)"', t):
                    span = t[m.end():m.end() + 160]
                    q = span.find('"')
                    span = (span[:q] if q >= 0 else span).split('emptyList')[0]
                    for c in re.finditer(r'\b(\w+)\.(\w+)', span):
                        if c.group(1) == 'BuiltinTypes' and c.group(2) in scal:
                            hints[m.group(1)][scal[c.group(2)]] += 1
                            break
                        if c.group(1) in names and names[c.group(1)] not in ('Query', 'Mutation'):
                            hints[m.group(1)][names[c.group(1)]] += 1
                            break
    return hints, lists, singles

def tref(node):
    """Variable type with every ! dropped (an argument accepts both)."""
    if node.kind == 'non_null_type':
        return tref(node.type)
    if node.kind == 'list_type':
        return '[' + tref(node.type) + ']'
    return node.name.value

class Schema:
    def __init__(self, kinds, hints, lists, singles):
        self.kinds, self.hints, self.lists, self.singles = kinds, hints, lists, singles
        self.fields = collections.defaultdict(dict)      # type -> field -> [type string, {arg: type}]
        self.impl = collections.defaultdict(set)         # abstract -> concrete types
        self.inputs = set()
        self.conflicts = []

    def is_list(self, parent, name):
        return self.lists[name] > 0 and self.singles[name] == 0

    def obj_type(self, parent, f, frags):
        key = parent + '.' + f.name.value
        if key in OVERRIDES:
            return OVERRIDES[key]
        conds, direct = set(), False
        for s in f.selection_set.selections:
            if s.kind == 'fragment_spread':
                conds.add(frags[s.name.value].type_condition.name.value)
            elif s.kind == 'inline_fragment' and s.type_condition:
                conds.add(s.type_condition.name.value)
            elif s.kind == 'field' and s.name.value != '__typename':
                direct = True
        hint = [h for h, _ in self.hints[f.name.value].most_common() if h not in SCALARS and h != 'Creatable']
        if len(conds) == 1 and not direct:
            t = conds.pop()
        elif len(conds) > 1:
            abstract = [h for h in hint if self.kinds.get(h) in ('union', 'interface')]
            t = abstract[0] if abstract else ''.join(sorted(conds)) + 'Union'
        elif hint:
            t = hint[0]
        elif conds:
            t = conds.pop()
        else:
            n = f.name.value
            n = n[0].upper() + n[1:]
            t = n[:-3] + 'y' if n.endswith('ies') else n[:-1] if n.endswith('s') and not n.endswith(('ss', 'us')) else n
        return '[' + t + ']' if self.is_list(parent, f.name.value) else t

    def leaf_type(self, parent, f):
        key = parent + '.' + f.name.value
        if key in OVERRIDES:
            return OVERRIDES[key]
        n = f.name.value
        hint = [h for h, _ in self.hints[n].most_common() if h in SCALARS]
        t = 'ID' if n == 'id' else hint[0] if hint else 'JSON'
        return '[' + t + ']' if self.is_list(parent, n) else t

    def add_field(self, parent, name, typ, args):
        cur = self.fields[parent].get(name)
        if cur is None:
            self.fields[parent][name] = [typ, dict(args)]
            return
        if cur[0] != typ:
            self.conflicts.append('%s.%s: %s / %s' % (parent, name, cur[0], typ))
        for a, t in args.items():
            if a in cur[1] and cur[1][a] != t:
                self.conflicts.append('%s.%s(%s): %s / %s' % (parent, name, a, cur[1][a], t))
                if cur[1][a] != 'JSON' and t == 'JSON':
                    continue
            cur[1][a] = t

    def arg_type(self, value, variables):
        k = value.kind
        if k == 'variable':
            return variables[value.name.value]
        if k == 'list_value':
            return '[' + (self.arg_type(value.values[0], variables) if value.values else 'JSON') + ']'
        return {'int_value': 'Int', 'float_value': 'Float', 'string_value': 'String',
                'boolean_value': 'Boolean'}.get(k, 'JSON')

    def walk(self, parent, ss, frags, variables):
        for s in ss.selections:
            if s.kind == 'field':
                if s.name.value == '__typename':
                    continue
                args = {a.name.value: self.arg_type(a.value, variables) for a in (s.arguments or [])}
                if s.selection_set:
                    t = self.obj_type(parent, s, frags)
                    self.add_field(parent, s.name.value, t, args)
                    self.walk(t.strip('[]'), s.selection_set, frags, variables)
                else:
                    self.add_field(parent, s.name.value, self.leaf_type(parent, s), args)
            else:
                if s.kind == 'fragment_spread':
                    fr = frags[s.name.value]
                    cond, sub = fr.type_condition.name.value, fr.selection_set
                else:
                    cond = s.type_condition.name.value if s.type_condition else parent
                    sub = s.selection_set
                if cond != parent:
                    if self.kinds.get(cond) in ('union', 'interface') or cond in self.impl:
                        self.impl[cond].add(parent)
                    else:
                        self.impl[parent].add(cond)
                self.walk(cond, sub, frags, variables)

    def sdl(self):
        out = []
        abstract = set(self.impl)
        # an abstract type with fields of its own is an interface; its members get those fields too
        for a in sorted(abstract):
            for c in self.impl[a]:
                for n, v in self.fields.get(a, {}).items():
                    self.fields[c].setdefault(n, v)
        scalars = set()
        def named(t):
            return t.strip('[]')
        for ty, fs in self.fields.items():
            for n, (t, args) in fs.items():
                for x in [t] + list(args.values()):
                    if named(x) not in self.fields and named(x) not in abstract:
                        scalars.add(named(x))
        for s in sorted(scalars - BUILTIN):
            out.append('scalar %s' % s)
        out.append('')
        members = collections.defaultdict(list)
        for a in abstract:
            for c in self.impl[a]:
                members[c].append(a)
        for ty in sorted(set(self.fields) | abstract):
            fs = self.fields.get(ty, {})
            if ty in abstract and not fs:
                out.append('union %s = %s\n' % (ty, ' | '.join(sorted(self.impl[ty]))))
                continue
            kw = 'interface' if ty in abstract else 'type'
            ifs = [a for a in sorted(members.get(ty, [])) if self.fields.get(a)]
            head = '%s %s%s {' % (kw, ty, (' implements ' + ' & '.join(ifs)) if ifs else '')
            out.append(head)
            for n in sorted(fs):
                t, args = fs[n]
                a = '(' + ', '.join('%s: %s' % (k, v) for k, v in sorted(args.items())) + ')' if args else ''
                out.append('  %s%s: %s' % (n, a, t))
            out.append('}\n')
        return '\n'.join(out)

def main(docs_path):
    names, kinds = schema_names()
    hints, lists, singles = field_hints(names)
    sc = Schema(kinds, hints, lists, singles)
    for name, text in json.load(open(docs_path)).items():
        doc = parse(text)
        frags = {d.name.value: d for d in doc.definitions if d.kind == 'fragment_definition'}
        for d in doc.definitions:
            if d.kind != 'operation_definition':
                continue
            variables = {v.variable.name.value: tref(v.type) for v in (d.variable_definitions or [])}
            root = 'Query' if d.operation.value == 'query' else 'Mutation'
            sc.walk(root, d.selection_set, frags, variables)
    text = sc.sdl()
    for c in sorted(set(sc.conflicts)):
        print('conflict', c, file=sys.stderr)
    print('# Backend stand-in: GraphQL schema derived from the app\'s operation documents (stubs/backend/tools).')
    print(text)

if __name__ == '__main__':
    main(sys.argv[1])
