// Resolves android-deps.txt the way Gradle would, for a Maven build of an Android app:
//  1. walks the dependency POMs (compile and runtime scopes), highest version of each group:artifact
//     wins, POM <dependencyManagement> (Gradle constraints) raises versions, "pin" lines force one;
//  2. downloads each artifact; an AAR is unpacked and its classes.jar (and libs/*.jar) installed into
//     the local repository under the classifier android-classes (android-lib-<name>);
//  3. drops a jar whose classes all stand in other jars (old -ktx artifacts merged into newer ones);
//  4. installs com.mireno.build:android-deps-main and android-deps-test, POMs that list the flattened
//     class paths with every transitive dependency excluded, for app to depend on;
//  5. links the app's res/ and the AARs' res/ (rewritten for Debian's aapt v1) into resources.ap_,
//     writes the app's R and each library's R (its own symbols, final ids), the merged manifest and
//     Robolectric's test_config.properties.
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.installation.InstallRequest
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException
import org.eclipse.aether.transfer.ArtifactNotFoundException

import java.security.MessageDigest
import java.util.zip.ZipFile

File base = project.basedir
File root = base.parentFile
File work = new File(base, 'target')
File appTarget = new File(root, 'app/target')
File manifest = new File(root, 'src/main/AndroidManifest.xml')
File appRes = new File(root, 'src/main/res')
String frameworkRes = System.getProperty('android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk')
work.mkdirs()

RepositorySystem system = session.container.lookup(RepositorySystem)
def rs = session.repositorySession
def repos = project.remoteProjectRepositories

// ---------------------------------------------------------------- roots
def roots = []
def pins = [:]
new File(base, 'android-deps.txt').eachLine { line ->
    line = line.trim()
    if (!line || line.startsWith('#')) return
    def (kind, coord) = line.split(/\s+/)
    def p = coord.split(':')
    if (kind == 'pin') pins["${p[0]}:${p[1]}".toString()] = p[2]
    else roots << [scope: kind, ga: "${p[0]}:${p[1]}".toString(), v: p[2]]
}

def manifestPackage = { File f -> (f.getText('UTF-8') =~ /<manifest[^>]*\spackage="([^"]+)"/).with { it.find() ? it.group(1) : null } }
def newer = { String a, String b -> new ComparableVersion(a) <=> new ComparableVersion(b) }
def clean = { String v ->
    if (!v) return null
    v = v.trim()
    if (v.startsWith('[') || v.startsWith('(')) {
        def parts = v.substring(1, v.length() - 1).split(',', -1)*.trim()
        return parts[0] ?: (parts.size() > 1 ? parts[1] : null)
    }
    return v
}

def pomCache = [:]
def pomFile = { String ga, String v ->
    String key = "$ga:$v"
    if (pomCache.containsKey(key)) return pomCache[key]
    def (g, a) = ga.split(':')
    File f = null
    try {
        f = system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, 'pom', v), repos, null)).artifact.file
    } catch (Exception e) {
        log.debug("no POM for $key")
    }
    pomCache[key] = f
    return f
}
def descCache = [:]
def descriptor = { String ga, String v ->
    String key = "$ga:$v"
    if (!descCache.containsKey(key)) {
        def (g, a) = ga.split(':')
        try {
            descCache[key] = pomFile(ga, v) == null ? null :
                    system.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
        } catch (Exception e) {
            log.warn("android-deps: cannot read the POM of $key: ${e.message}")
            descCache[key] = null
        }
    }
    return descCache[key]
}

// ---------------------------------------------------------------- cached result?
def digest = MessageDigest.getInstance('SHA-256')
digest.update(new File(base, 'android-deps.txt').bytes)
digest.update(new File(base, 'resolve.groovy').bytes)
String stamp = digest.digest().encodeHex().toString()
File resolvedFile = new File(work, 'resolved.txt')
def resolved = null   // rows: scope ga v kind file
if (resolvedFile.exists() && resolvedFile.readLines()[0] == stamp) {
    def rows = resolvedFile.readLines().drop(1).collect { it.split('\t', -1) as List }
    if (rows.every { new File(it[4]).exists() }) resolved = rows
}

if (resolved == null) {
    // ------------------------------------------------------------ versions, highest wins
    def chosen = [:]
    roots.each { r -> chosen[r.ga] = chosen[r.ga] ? [chosen[r.ga], r.v].max(newer) : r.v }
    def edges = [:]
    for (int round = 1; ; round++) {
        def requested = [:].withDefault { [] as Set }
        def constraints = [:].withDefault { [] as Set }
        roots.each { requested[it.ga] << it.v }
        def seen = [] as Set
        def queue = new ArrayDeque(roots*.ga.unique())
        edges = [:]
        while (!queue.isEmpty()) {
            String ga = queue.poll()
            if (!seen.add(ga)) continue
            String v = pins[ga] ?: chosen[ga]
            def d = descriptor(ga, v)
            def deps = []
            d?.dependencies?.each { dep ->
                if (dep.optional || !(dep.scope in ['compile', 'runtime', ''])) return
                def art = dep.artifact
                if (art.classifier) return
                String dga = "${art.groupId}:${art.artifactId}"
                String dv = clean(art.version)
                if (dv) requested[dga] << dv
                if (!chosen.containsKey(dga)) chosen[dga] = dv
                deps << dga
                queue << dga
            }
            d?.managedDependencies?.each { md ->
                String v2 = clean(md.artifact.version)
                if (v2) constraints["${md.artifact.groupId}:${md.artifact.artifactId}".toString()] << v2
            }
            edges[ga] = deps
        }
        def next = [:]
        seen.each { ga ->
            if (pins[ga]) { next[ga] = pins[ga]; return }
            def cands = (requested[ga] + constraints[ga]).findAll { it }.sort { a, b -> newer(b, a) }
            String pick = cands.find { pomFile(ga, it) != null }
            if (pick == null) log.warn("android-deps: no served version of $ga among $cands")
            next[ga] = pick ?: chosen[ga]
        }
        if (next == chosen.subMap(next.keySet()) && round > 1) { chosen = next; break }
        chosen.putAll(next)
        if (round > 30) throw new IllegalStateException('android-deps: versions do not settle')
    }

    // ------------------------------------------------------------ scopes
    def reach = { List starts ->
        def out = [] as LinkedHashSet
        def q = new ArrayDeque(starts)
        while (!q.isEmpty()) {
            def ga = q.poll()
            if (out.add(ga)) edges[ga]?.each { q << it }
        }
        out
    }
    def mainSet = reach(roots.findAll { it.scope == 'compile' }*.ga)
    def testSet = reach(roots.findAll { it.scope == 'test' }*.ga) - mainSet

    // ------------------------------------------------------------ files
    resolved = []
    def fetch = { String ga, String v, String ext ->
        def (g, a) = ga.split(':')
        try {
            return system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, ext, v), repos, null)).artifact.file
        } catch (Exception e) {
            // only a file that no repository holds is left off; a failed download stops the build
            if (e instanceof ArtifactResolutionException && e.results*.exceptions.flatten().every { it instanceof ArtifactNotFoundException }) return null
            throw e
        }
    }
    [['main', mainSet], ['test', testSet]].each { scope, set ->
        set.each { ga ->
            String v = chosen[ga]
            def pom = pomFile(ga, v)
            String packaging = pom ? ((pom.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/).with { it.find() ? it.group(1) : 'jar' }) : 'jar'
            def order = packaging == 'aar' ? ['aar', 'jar'] : ['jar', 'aar']
            File f = null
            String kind = null
            for (ext in order) {
                f = fetch(ga, v, ext)
                if (f) { kind = ext; break }
            }
            if (f == null) {
                if (packaging != 'pom') log.info("android-deps: $ga:$v has no file of its own (packaging $packaging)")
                return
            }
            // a POM that Maven itself cannot read (a missing BOM import) gets its own flat coordinates
            String flat = descriptor(ga, v) == null ? 'flat' : ''
            resolved << [scope, ga, v, kind, f.absolutePath, flat]
        }
    }
    resolvedFile.text = ([stamp] + resolved.collect { it.join('\t') }).join('\n') + '\n'
}

// ---------------------------------------------------------------- unpack AARs, install their classes
File aarDir = new File(work, 'aars')
def entries = []   // [scope, g, a, v, classifier, file]
def aars = []      // [ga, dir] in resolution order
resolved.each { row ->
    def (scope, ga, v, kind, path, flat) = row
    def (g, a) = ga.split(':')
    if (flat) { a = g.replace('.', '_') + '__' + a; g = 'com.mireno.build.flat' }
    if (kind == 'jar') { entries << [scope, g, a, v, flat ? 'flat' : null, new File(path)]; return }
    File dir = new File(aarDir, "$g/$a-$v")
    File done = new File(dir, '.done')
    if (!done.exists()) {
        dir.deleteDir()
        dir.mkdirs()
        new ZipFile(path).withCloseable { zip ->
            zip.entries().each { e ->
                if (e.directory) return
                if (e.name == 'classes.jar' || e.name == 'R.txt' || e.name == 'AndroidManifest.xml'
                        || e.name.startsWith('res/') || (e.name.startsWith('libs/') && e.name.endsWith('.jar'))) {
                    File out = new File(dir, e.name)
                    out.parentFile.mkdirs()
                    out.bytes = zip.getInputStream(e).bytes
                }
            }
        }
        done.text = ''
    }
    File classes = new File(dir, 'classes.jar')
    if (classes.exists()) entries << [scope, g, a, v, 'android-classes', classes]
    new File(dir, 'libs').listFiles()?.sort()?.each { lib ->
        entries << [scope, g, a, v, 'android-lib-' + lib.name.replaceAll(/\.jar$/, '').replaceAll(/[^A-Za-z0-9_.-]/, '_'), lib]
    }
    if (scope == 'main') aars << [ga, dir]
}

// ---------------------------------------------------------------- drop jars wholly contained in others
def classesOf = { File f ->
    new ZipFile(f).withCloseable { z -> z.entries().findAll { it.name.endsWith('.class') && !it.name.startsWith('META-INF/') }*.name as Set }
}
def owners = [main: [:].withDefault { 0 }, test: [:].withDefault { 0 }]
def sets = entries.collect { classesOf(it[5]) }
sets.eachWithIndex { s, i -> s.each { owners[entries[i][0]][it]++ } }
def kept = []
entries.eachWithIndex { e, i ->
    def s = sets[i]
    // a main jar gives way only to other main jars; a test jar also to main ones, which tests see too
    if (!s.isEmpty() && s.every { owners[e[0]][it] > 1 || (e[0] == 'test' && owners.main[it] > 0) }) {
        log.info("android-deps: dropping ${e[1]}:${e[2]}:${e[3]}, all its classes stand in other jars")
        s.each { owners[e[0]][it]-- }
    } else kept << e
}

// ---------------------------------------------------------------- install classes and the two POMs
def install = { String g, String a, String v, String classifier, String ext, File f ->
    def artifact = new DefaultArtifact(g, a, classifier ?: '', ext, v).setFile(f)
    File there = new File(rs.localRepository.basedir, rs.localRepositoryManager.getPathForLocalArtifact(artifact))
    if (there.exists() && there.length() == f.length() && there.bytes == f.bytes) return   // other builds may be reading it
    def req = new InstallRequest()
    req.addArtifact(artifact)
    system.install(rs, req)
}
kept.findAll { it[4] != null }.each { e -> install(e[1], e[2], e[3], e[4] == 'flat' ? null : e[4], 'jar', e[5]) }
kept.findAll { it[1] == 'com.mireno.build.flat' }.collect { [it[1], it[2], it[3]] }.unique().each { g, a, v ->
    File pom = new File(work, "flat-poms/$a-${v}.pom")
    pom.parentFile.mkdirs()
    pom.text = "<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>" +
            "<groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version></project>\n"
    install(g, a, v, null, 'pom', pom)
}
['main', 'test'].each { scope ->
    def sb = new StringBuilder()
    sb << '<?xml version="1.0" encoding="UTF-8"?>\n<project xmlns="http://maven.apache.org/POM/4.0.0">\n'
    sb << '  <modelVersion>4.0.0</modelVersion>\n  <groupId>com.mireno.build</groupId>\n'
    sb << "  <artifactId>android-deps-$scope</artifactId>\n  <version>1.0</version>\n  <packaging>pom</packaging>\n  <dependencies>\n"
    kept.findAll { it[0] == scope }.each { e ->
        sb << "    <dependency><groupId>${e[1]}</groupId><artifactId>${e[2]}</artifactId><version>${e[3]}</version>"
        if (e[4] && e[4] != 'flat') sb << "<classifier>${e[4]}</classifier>"
        sb << '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n'
    }
    sb << '  </dependencies>\n</project>\n'
    File pom = new File(work, "android-deps-${scope}.pom")
    pom.text = sb.toString()
    install('com.mireno.build', "android-deps-$scope", '1.0', null, 'pom', pom)
}
log.info("android-deps: ${kept.count { it[0] == 'main' }} main and ${kept.count { it[0] == 'test' }} test class path entries, ${aars.size()} AARs with resources")

// ---------------------------------------------------------------- resources
if (!manifest.exists()) {
    log.warn('android-deps: no src/main/AndroidManifest.xml, resources not linked')
    return
}
String aapt = System.getProperty('android.aapt', 'aapt')
def run = { List cmd ->
    def proc = cmd.execute()
    def out = new StringBuffer(), err = new StringBuffer()
    proc.waitForProcessOutput(out, err)
    [proc.exitValue(), out.toString(), err.toString()]
}

// android: attributes that Debian's framework-res (API 29) knows; others are stripped from library res
File attrCache = new File(work, 'framework-attrs.txt')
if (!attrCache.exists()) {
    def (code, out, err) = run([aapt, 'dump', 'resources', frameworkRes])
    if (code != 0) throw new IllegalStateException("aapt dump failed: $err")
    def names = [] as TreeSet
    (out =~ /android:attr\/([A-Za-z0-9_]+)/).each { names << it[1] }
    attrCache.text = names.join('\n') + '\n'
}
def known = attrCache.readLines() as Set

def stripUnknownAttrs = { String text ->
    text = text.replaceAll(/\s+android:([A-Za-z0-9_]+)\s*=\s*"[^"]*"/) { all, name -> name in known ? all : '' }
    text = text.replaceAll(/(?s)<item\s+name="android:([A-Za-z0-9_]+)"[^>]*?(\/>|>.*?<\/item>)/) { all, name, rest -> name in known ? all : '' }
    text = text.replaceAll(/(?s)<attr\s+name="android:([A-Za-z0-9_]+)"[^>]*?(\/>|>.*?<\/attr>)/) { all, name, rest -> name in known ? all : '' }
    text
}
def referencedIds = [] as TreeSet
def rewriteValues = { String text ->
    text = text.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
    text = text.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    text = text.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
    text = text.replaceAll(/<dimen\s+name="([^"]+)">\s*([0-9.]+%)\s*<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
    text = text.replaceAll(/(?s)<declare-styleable\s+name="[^"]+"\s*>.*?<\/declare-styleable>/) { block ->
        def seen = [] as Set
        block = block.replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1')
        block = block.replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
        block.replaceAll(/(?s)<attr\s+(?:format="[^"]*"\s+)?name="([^"]+)"[^>]*?(\/>|>.*?<\/attr>)/) { all, name, rest -> seen.add(name) ? all : '' }
    }
    text
}
def convertRes = { File src, File dst ->
    def macros = [:]   // <macro> (aapt2 only): definitions dropped, uses replaced by their value
    src.eachFileRecurse { f ->
        if (f.file && f.name.endsWith('.xml') && f.parentFile.name.startsWith('values'))
            (f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
    }
    def expand = { String text ->
        for (int i = 0; i < 5 && text.contains('@macro/'); i++)
            text = text.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name -> macros[name] ?: all }
        text
    }
    src.eachFileRecurse { f ->
        if (f.directory) return
        String rel = src.toPath().relativize(f.toPath()).toString()
        def api = rel =~ /^[^\/]*-v(\d+)\//
        if (api.find() && (api.group(1) as int) > 29) return   // newer than the framework aapt links against
        File out = new File(dst, rel)
        out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
        String text = f.getText('UTF-8')
        (text =~ /@\+?id\/([A-Za-z0-9_.]+)/).each { referencedIds << it[1] }
        if (rel.startsWith('values')) text = rewriteValues(text)
        text = expand(text)
        out.setText(stripUnknownAttrs(text), 'UTF-8')
    }
}
File resWork = new File(work, 'res-aapt1')
def resDirs = []
aars.each { ga, dir ->
    File res = new File(dir, 'res')
    if (!res.directory) return
    File out = new File(resWork, dir.parentFile.name + '/' + dir.name)
    File done = new File(out, '.done')
    if (!done.exists()) {
        out.deleteDir()
        referencedIds.clear()
        convertRes(res, new File(out, 'res'))
        new File(out, 'ids.txt').text = referencedIds.join('\n') + '\n'
        done.text = ''
    }
    resDirs << new File(out, 'res')
}
// ids referenced with @id/ anywhere (aapt v1 fails on forward references), declared once in an overlay
def allIds = [] as TreeSet
resDirs.each { d -> new File(d.parentFile, 'ids.txt').eachLine { if (it) allIds << it } }
if (appRes.directory) appRes.eachFileRecurse { f ->
    if (f.file && f.name.endsWith('.xml')) (f.getText('UTF-8') =~ /@\+?id\/([A-Za-z0-9_.]+)/).each { allIds << it[1] }
}
File idsRes = new File(work, 'ids-res/values')
idsRes.mkdirs()
new File(idsRes, 'ids.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        allIds.collect { "    <item type=\"id\" name=\"$it\"/>" }.join('\n') + '\n</resources>\n'

// ---------------------------------------------------------------- merged manifest
// the manifest merger's basic job: the app's manifest plus each library's <uses-permission> and <application>
// components (${applicationId} replaced); one the merged manifest already names gains the library's new
// <meta-data>/<intent-filter> children (how ComponentDiscoveryService and InitializationProvider collect
// theirs); an element the app marks tools:node="remove" is left out. aapt links with it (Robolectric reads the
// components from resources.ap_), so android: attributes newer than the framework-res are stripped
String appPackage = manifestPackage(manifest)
String A = 'http://schemas.android.com/apk/res/android', T = 'http://schemas.android.com/tools'
def dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance()
dbf.namespaceAware = true
def parse = { String text -> dbf.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes('UTF-8'))) }
def elements = { node -> (0..<node.childNodes.length).collect { node.childNodes.item(it) }.findAll { it instanceof org.w3c.dom.Element } }
def sig // an element with its attributes and children, to tell an intent-filter already there
sig = { el -> el.tagName + (0..<el.attributes.length).collect { el.attributes.item(it).toString() }.sort() + elements(el).collect { sig(it) } }
def doc = parse(manifest.getText('UTF-8'))
def top = doc.documentElement, application = elements(top).find { it.tagName == 'application' }
def fullName = { el, String pkg -> String n = el.getAttributeNS(A, 'name'); n.startsWith('.') ? pkg + n : n }
def have = [:], removed = [] as Set
[top, application].each { parent -> elements(parent).each { el ->
    if (el.getAttributeNS(T, 'node') == 'remove') { removed << fullName(el, appPackage); parent.removeChild(el) }
    else if (el.hasAttributeNS(A, 'name')) have[el.tagName + ' ' + fullName(el, appPackage)] = el
} }
def components = ['activity', 'activity-alias', 'service', 'receiver', 'provider', 'meta-data', 'uses-library']
aars.each { ga, dir ->
    File man = new File(dir, 'AndroidManifest.xml')
    if (!man.exists()) return
    def lib = parse(man.getText('UTF-8').replace('${applicationId}', appPackage)).documentElement
    String pkg = lib.getAttribute('package')
    def libApp = elements(lib).find { it.tagName == 'application' }
    def found = elements(lib).findAll { it.tagName == 'uses-permission' }.collect { [top, it] } +
            (libApp ? elements(libApp).findAll { it.tagName in components }.collect { [application, it] } : [])
    found.each { parent, el ->
        String name = fullName(el, pkg), key = el.tagName + ' ' + name
        if (name in removed || el.getAttributeNS(T, 'node') == 'remove') return
        def there = have[key]
        if (there == null) {
            el.setAttributeNS(A, 'android:name', name)
            have[key] = parent.appendChild(doc.importNode(el, true))
            return
        }
        elements(el).findAll { it.tagName in ['meta-data', 'intent-filter'] }.each { child ->
            if (!elements(there).any { sig(it) == sig(child) || (it.tagName == 'meta-data' && fullName(it, pkg) == fullName(child, pkg)) })
                there.appendChild(doc.importNode(child, true))
        }
    }
}
File merged = new File(work, 'AndroidManifest.xml')
def xml = new StringWriter()
javax.xml.transform.TransformerFactory.newInstance().newTransformer().transform(
        new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(xml))
merged.setText(stripUnknownAttrs(xml.toString()), 'UTF-8')

File rJava = new File(appTarget, 'generated-sources/r')
File testRes = new File(appTarget, 'generated-test-resources')
File symbols = new File(work, 'r-symbols')
[rJava, testRes, symbols].each { it.deleteDir(); it.mkdirs() }
File apk = new File(testRes, 'resources.ap_')
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', '24', '--target-sdk-version', '34',
           '-M', merged.absolutePath, '-I', frameworkRes,
           '-J', rJava.absolutePath, '-F', apk.absolutePath, '--output-text-symbols', symbols.absolutePath]
if (appRes.directory) cmd += ['-S', appRes.absolutePath]
resDirs.each { cmd += ['-S', it.absolutePath] }
cmd += ['-S', idsRes.parentFile.absolutePath]
def (code, out, err) = run(cmd)
if (code != 0) {
    log.error(err)
    throw new IllegalStateException('aapt failed (see above)')
}

// library R classes: each AAR's own symbols, with the final ids aapt gave them
def finals = [:]
new File(symbols, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) finals["${m[0][2]}/${m[0][3]}".toString()] = [m[0][1], m[0][4]]
}
// styleable entries for framework attributes newer than the framework aapt links against (android:lStar ...):
// aapt dropped them, but library code reads their indices; they are added back with the framework ids that
// the library's R.txt gives, and each such styleable is sorted by id again, as aapt sorts it
def childrenOf = { File rtxt ->
    def arrays = [:], children = [:].withDefault { [] }
    String current = null
    rtxt.eachLine { line ->
        def a = line =~ /^int\[\] styleable (\w+) \{(.*)\}$/
        if (a) { current = a[0][1]; arrays[current] = a[0][2].split(',')*.trim().findAll { it }; return }
        def m = line =~ /^int styleable (\w+) (\d+)$/
        if (m && current && m[0][1].startsWith(current + '_')) children[current] << [m[0][1], m[0][2] as int]
    }
    [arrays, children]
}
def (finalArrays, finalChildren) = childrenOf(new File(symbols, 'R.txt'))
def extraAndroid = [:].withDefault { [:] }   // styleable -> [child: framework id]
aars.each { ga, dir ->
    File rtxt = new File(dir, 'R.txt')
    if (!rtxt.exists()) return
    def (arrays, children) = childrenOf(rtxt)
    children.each { parent, list ->
        if (!finalArrays[parent]) return
        list.each { child, idx ->
            if (child.startsWith(parent + '_android_') && !finals["styleable/$child".toString()])
                extraAndroid[parent][child] = arrays[parent][idx]
        }
    }
}
extraAndroid.each { parent, extra ->
    def items = finalChildren[parent].collect { child, idx -> [child, finalArrays[parent][idx]] }
    extra.each { child, id -> items << [child, id] }
    items.sort { Long.decode(it[1]) }
    finals["styleable/$parent".toString()] = ['int[]', '{ ' + items.collect { it[1] }.join(', ') + ' }']
    items.eachWithIndex { e, i -> finals["styleable/${e[0]}".toString()] = ['int', "$i".toString()] }
}
def byPackage = [:].withDefault { [:] }
aars.each { ga, dir ->
    File rtxt = new File(dir, 'R.txt'), man = new File(dir, 'AndroidManifest.xml')
    if (!rtxt.exists() || !man.exists()) return
    String pkg = manifestPackage(man)
    if (!pkg || pkg == appPackage) return
    rtxt.eachLine { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (!m) return
        String key = "${m[0][2]}/${m[0][3]}"
        if (finals[key]) byPackage[pkg][key] = finals[key]
    }
}
byPackage.each { pkg, syms ->
    def sb = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    syms.keySet().groupBy { it.split('/')[0] }.each { type, keys ->
        sb << "    public static final class $type {\n"
        keys.each { key ->
            def (jtype, value) = syms[key]
            sb << "        public static final $jtype ${key.split('/')[1]} = $value;\n"
        }
        sb << '    }\n'
    }
    sb << '}\n'
    File f = new File(rJava, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.toString()
}

new File(testRes, 'com/android/tools').mkdirs()
new File(testRes, 'com/android/tools/test_config.properties').text =
        "android_merged_manifest=${merged.absolutePath}\n" +
        "android_resource_apk=${apk.absolutePath}\n" +
        "android_custom_package=$appPackage\n"
log.info("android-deps: resources linked, R for $appPackage and ${byPackage.size()} library packages")
