/*
 * Rewrites Android resource XML files in place so they can be compiled by the older aapt. main
 * walks each directory named on the command line. It sends files whose parent folder name starts
 * with "values" through fix, which edits a parsed DOM. Every other .xml file gets a plain text
 * replacement instead. Each file is written back only when its content changed, and the number of
 * rewritten files is printed at the end.
 */
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Makes AAR resources (merged by AGP/aapt2) digestible by aapt 1 (Debian's aapt 10):
 *  - {@code <id name="x"/>} (aapt2 only)       -> {@code <item type="id" name="x"/>}
 *  - duplicate {@code <attr>} in one declare-styleable (aapt2 tolerates, aapt1 rejects) -> drop repeats
 *  - {@code <attr name="android:x" format="..."/>} inside a declare-styleable ("already defined") -> drop format
 *  - forward {@code @id/x} references in layouts (aapt1 wants the id defined first) -> {@code @+id/x}
 * Usage: java AarResFix.java RES_DIR...   (rewrites res/values* /*.xml in place, only when changed)
 */
public class AarResFix {
    public static void main(String[] args) throws Exception {
        int changed = 0;
        for (String dir : args) {
            List<Path> files = new ArrayList<>();
            // A depth of 2 reaches files one folder below each argument, such as
            // RES/values/strings.xml, but nothing deeper. The paths are collected into a list
            // first, so the walk's stream is closed before any file is rewritten.
            try (Stream<Path> s = Files.walk(Path.of(dir), 2)) {
                s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
            }
            for (Path p : files) {
                // The parent folder name picks the path: "values" and "values-v21" go to fix,
                // while "layout" or "menu" get the text replacement. An .xml file lying directly
                // in an argument directory is routed by that directory's own name.
                String folder = p.getParent().getFileName().toString();
                if (folder.startsWith("values")) { if (fix(p.toFile())) changed++; }
                else {
                    String x = Files.readString(p);
                    // Only matches right after a double quote, so android:layout_below="@id/x"
                    // becomes "@+id/x". "@+id/ never contains "@id/, so a second run changes
                    // nothing.
                    String y = x.replace("\"@id/", "\"@+id/");
                    if (!x.equals(y)) { Files.writeString(p, y); changed++; }
                }
            }
        }
        System.out.println("AarResFix: rewrote " + changed + " files");
    }

    /**
     * Returns true only when the DOM was modified and written back over f. It returns false,
     * leaving the file untouched, when the root element is not <resources>.
     */
    static boolean fix(File f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, names such as "android:x" are compared as plain literal
        // strings.
        dbf.setNamespaceAware(false);
        Document doc = dbf.newDocumentBuilder().parse(f);
        boolean changed = false;
        Element root = doc.getDocumentElement();
        if (!"resources".equals(root.getTagName())) return false;
        List<Element> ids = new ArrayList<>();
        // getElementsByTagName returns a live list. Replacing <id> elements while indexing it
        // would skip some: with two of them, replacing the first shrinks the list to one, and
        // index 1 misses the second. So the elements are copied out first.
        NodeList all = root.getElementsByTagName("id");
        for (int i = 0; i < all.getLength(); i++) ids.add((Element) all.item(i));
        for (Element id : ids) {
            // Only the name is carried over; any other attribute or child of the <id> element is
            // not copied.
            Element item = doc.createElement("item");
            item.setAttribute("type", "id");
            item.setAttribute("name", id.getAttribute("name"));
            id.getParentNode().replaceChild(item, id);
            changed = true;
        }
        // Only attr children are removed below, never declare-styleable elements, so this live
        // list's indexes stay valid through the loop.
        NodeList styleables = root.getElementsByTagName("declare-styleable");
        for (int i = 0; i < styleables.getLength(); i++) {
            // A fresh set for each styleable, so the same attr name in two different styleables is
            // kept in both.
            Set<String> seen = new HashSet<>();
            List<Node> dups = new ArrayList<>();
            // Only direct children are scanned. Removal waits until after the loop, because
            // detaching c would make getNextSibling return null and end the scan early.
            for (Node c = styleables.item(i).getFirstChild(); c != null; c = c.getNextSibling()) {
                if (c instanceof Element && "attr".equals(((Element) c).getTagName())) {
                    Element a = (Element) c;
                    // The first occurrence wins: for attrs a, b, a, the second a is dropped even
                    // if its format differs. Format stripping applies only to first occurrences.
                    if (!seen.add(a.getAttribute("name"))) dups.add(c);
                    else if (a.getAttribute("name").startsWith("android:") && a.hasAttribute("format")) {
                        a.removeAttribute("format");
                        changed = true;
                    }
                }
            }
            for (Node d : dups) { d.getParentNode().removeChild(d); changed = true; }
        }
        if (changed) {
            // The whole DOM is serialised back over the same file with a default transformer, so
            // whitespace and the XML declaration may differ from the input.
            var t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
            t.transform(new DOMSource(doc), new StreamResult(f));
        }
        return changed;
    }
}
