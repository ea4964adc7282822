/*
 * Static helpers for PDF files. concat copies every page of each source file, in array order, into
 * one destination file, and copies a source's form fields when it has any. print hands a file to
 * the external program stored in the preferences for "pdf". Both methods rethrow checked failures
 * as WrappedException.
 */
package ie.galrirel.common;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PRAcroForm;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;

import ie.galrirel.JData.WrappedException;
import ie.galrirel.common.preferences.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: Concatinate PDFs etc.</p>
 */
public class PDFWorks {
          
          /**
          * Public contcatinate method.
          */
          public static void concat (String dest, String[] source) {
                    // Rejected up front so the loop always runs with f == 0, which creates the
                    // document and writer before any page is copied.
                    if (source == null || source.length == 0) {
                              throw new RuntimeException("null or empty source");
                    }
                    try {
                              Document document = null;
                              PdfCopy writer = null;
                              List bookmarks = new ArrayList();
                              int pageOffset = 0;
                              for (int f=0;f<source.length;f++) {
                                        PdfReader reader = new PdfReader(source[f]);
                                        int n = reader.getNumberOfPages();
                                        pageOffset += n;
                                        if (f == 0) {
                                                  // The output document takes its page size from the
                                                  // first page of the first source.
                                                  document = new Document(reader.getPageSizeWithRotation(1));
                                                  // The destination file is opened only after the
                                                  // first source has been read, so an unreadable first
                                                  // source fails before the destination is created.
                                                  writer = new PdfCopy(document, new FileOutputStream(dest));
                                                  document.open();
                                        }
                                        // PdfReader pages are numbered from 1, so i is incremented
                                        // before use; for n = 3 this copies pages 1, 2 and 3.
                                        for (int i=0;i<n;) {
                                                  i++;
                                                  PdfImportedPage page = writer.getImportedPage(reader, i);
                                                  writer.addPage(page);
                                        }
                                        PRAcroForm form = reader.getAcroForm();
                                        // Form fields are copied only from sources that have an
                                        // AcroForm.
                                        if (form != null) {
                                                  writer.copyAcroForm(reader);
                                        }
                              }
                              document.close();
                    }
                    catch (Exception ex) {
                              throw new WrappedException(ex);
                    }
          }
          
          /**
          * Print the given file.
          */
          public static void print(String file) {
                    try {
                              // The program registered for the "pdf" type in the preferences; null
                              // means none has been set.
                              File pdfOpener = PreferenceManager.getInstance().getFileOpener("pdf");
                              if (pdfOpener == null) {
                                        throw new RuntimeException("Cannot print a PDF, pdf handler has not been set");
                              }
                              // The array form passes the file path to exec as a single argument
                              // instead of splitting a command string on spaces.
                              String[] cmd = new String[] {pdfOpener.getAbsolutePath(), "/p", "/h", file};
                              // Built only for the console log line below, with the program path
                              // quoted.
                              String t = "\"" + cmd[0] + "\" /p /h " + file;
                              System.out.println("[" + t + "]");
                              // Starts the program and returns at once without waiting for it to
                              // finish.
                              Runtime.getRuntime().exec(cmd);
                    }
                    catch (IOException ex) {
                              throw new WrappedException(ex);
                    }
          }
           
}
