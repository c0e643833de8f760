/*
 * A file chooser starting in startDir in which only directories, not files, can be chosen.
 */
package uistyle.fileChooser;

import java.io.File;

import javax.swing.JFileChooser;

public class DirectoryChooser extends JFileChooser {

    public DirectoryChooser(File startDir) {
        super(startDir);
        setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }
}
