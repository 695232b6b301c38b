package app.batch2;

import V5.W2_2;

import java.io.File;

/**
 * Sink for batch files. j carries closing metadata and u carries a reason object.
 */
public interface d {
	// Receives a batch file together with its closing metadata.
	void j(File file, BatchClosedMetadata metadata);

	// Receives a file together with a reason object, such as an intake code.
	void u(File file, W2_2 reason);
}
