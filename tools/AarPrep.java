import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper, run by exec-maven-plugin as a single-file Java program (java tools/AarPrep.java ...).
 * For every .aar on the given class path: unpack it to target/aar/NN-name/, copy the classes of its
 * classes.jar (and libs/*.jar) into the given classes directory, and collect its res/ folder and package.
 * Then run aapt (v1) once over the app's res + all AAR res folders, writing R.java files for the app
 * and every library package, and the resource apk that Robolectric loads.
 *
 * args: target classesDir aapt frameworkRes manifest resDirs (':'-separated, app first) assetsDir aarListFile
 * (from dependency:build-classpath)
 */
public class AarPrep {
  public static void main(String[] a) throws Exception {
    Path target = Paths.get(a[0]), classes = Paths.get(a[1]);
    String aapt = a[2], frameworkRes = a[3];
    Path manifest = Paths.get(a[4]), appAssets = Paths.get(a[6]);
    Path aarDir = target.resolve("aar"), genDir = target.resolve("generated-sources/r"), apk = target.resolve("resources.ap_");
    List<String> resDirs = new ArrayList<>(), pkgs = new ArrayList<>();
    Pattern pkgRe = Pattern.compile("package=\"([^\"]+)\"");
    int n = 0;
    for (String e : Files.readString(Paths.get(a[7])).trim().split(File.pathSeparator)) {
      if (!e.endsWith(".aar")) continue;
      Path aar = Paths.get(e);
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path out = aarDir.resolve(String.format("%02d-%s", n++, name));
      if (!Files.isDirectory(out)) unzip(aar, out, null, null);
      Path res = out.resolve("res");
      if (Files.isDirectory(res)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
        if (ds.iterator().hasNext()) resDirs.add(res.toString());
      }
      Path m = out.resolve("AndroidManifest.xml");
      Matcher mm = pkgRe.matcher(Files.exists(m) ? Files.readString(m) : "");
      String pkg = mm.find() ? mm.group(1) : null;
      boolean usesR = false;   // only packages whose classes read their own R class get an R.java
      for (Path jar : jars(out))
        usesR |= unzip(jar, classes, "META-INF/MANIFEST.MF", pkg == null ? null : pkg.replace('.', '/') + "/R$");
      if (usesR && !pkgs.contains(pkg)) pkgs.add(pkg);
    }
    Files.createDirectories(genDir);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", frameworkRes, "-J", genDir.toString(), "-F", apk.toString()));
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    for (String r : a[5].split(File.pathSeparator))      // first -S wins on conflicts
      if (Files.isDirectory(Paths.get(r))) { cmd.add("-S"); cmd.add(r); }
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    System.out.println("[AarPrep] " + n + " AARs unpacked, " + resDirs.size() + " res dirs, packages " + pkgs);
    Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) throw new RuntimeException("aapt failed with exit code " + rc + ": " + String.join(" ", cmd));
  }

  static List<Path> jars(Path aarOut) throws IOException {
    List<Path> r = new ArrayList<>();
    if (Files.exists(aarOut.resolve("classes.jar"))) r.add(aarOut.resolve("classes.jar"));
    Path libs = aarOut.resolve("libs");
    if (Files.isDirectory(libs))
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) { ds.forEach(r::add); }
    return r;
  }

  /** Unzips zip into dest (skipping one entry name); returns whether any .class entry contains the string needle. */
  static boolean unzip(Path zip, Path dest, String skip, String needle) throws IOException {
    byte[] n = needle == null ? null : needle.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    boolean found = false;
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry ze; (ze = in.getNextEntry()) != null; ) {
        if (ze.getName().equals(skip)) continue;
        Path f = dest.resolve(ze.getName()).normalize();
        if (!f.startsWith(dest)) throw new IOException("bad zip entry " + ze.getName());
        if (ze.isDirectory()) { Files.createDirectories(f); continue; }
        Files.createDirectories(f.getParent());
        byte[] b = in.readAllBytes();
        Files.write(f, b);
        if (n != null && !found && ze.getName().endsWith(".class")) found = indexOf(b, n) >= 0;
      }
    }
    return found;
  }

  static int indexOf(byte[] h, byte[] n) {
    outer:
    for (int i = 0; i <= h.length - n.length; i++) {
      for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
      return i;
    }
    return -1;
  }
}
