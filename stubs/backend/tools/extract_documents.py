# Backend stand-in tool: collects the GraphQL documents the app's sources send (for derive_schema.py).
import re, sys, os, json

STR = re.compile(r'"""(.*?)"""|"((?:\\.|[^"\\\n])*)"', re.S)

def literals(text):
    """Yields runs of string literals joined by '+' (Kotlin/Java), decoded."""
    pos, run, last_end = 0, [], None
    for m in STR.finditer(text):
        between = text[last_end:m.start()] if last_end is not None else None
        s = m.group(1) if m.group(1) is not None else m.group(2)
        s = s.replace("${'$'}", '$').replace('\\$', '$').replace('\\"', '"').replace('\\n', ' ').replace('\\\\', '\\')
        if between is not None and re.fullmatch(r'\s*\+\s*', between):
            run.append(s)
        else:
            if run:
                yield ''.join(run)
            run = [s]
        last_end = m.end()
    if run:
        yield ''.join(run)

def main(roots, out):
    docs = {}
    for root in roots:
        for d, _, files in os.walk(root):
            for f in files:
                if not f.endswith(('.kt', '.java')):
                    continue
                text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
                for s in literals(text):
                    m = re.match(r'\s*(query|mutation)\s+([A-Za-z0-9_]+)', s)
                    if m and '{' in s:
                        docs.setdefault(m.group(2), (os.path.join(d, f), ' '.join(s.split())))
    json.dump({k: v[1] for k, v in sorted(docs.items())}, open(out, 'w'), indent=1)
    print(len(docs), 'documents')

if __name__ == '__main__':
    main(sys.argv[1:-1], sys.argv[-1])
