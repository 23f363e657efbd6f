/*
 * Tests the ReadFileEx program by running it as a child process whose working directory is
 * target/run, with data/in.txt written first or removed. It reads the program's standard output
 * and takes the number from its last line. The log test depends on data/log.txt gaining one row
 * per run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;

public class ReadFileExTest
{
	static final Path DATA = Path.of("target", "run", "data");

	// Runs ReadFileEx from target/run with that data/in.txt, or none.
	static String run(String input) throws Exception
	{
		Files.createDirectories(DATA);
		// Removing the old input first means a null input leaves no file at all.
		Files.deleteIfExists(DATA.resolve("in.txt"));
		if (input != null)
		{
			Files.writeString(DATA.resolve("in.txt"), input);
		}
		Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "ReadFileEx")
			.directory(DATA.getParent().toFile()).start();
		return new String(p.getInputStream().readAllBytes());
	}

	static double result(String out)
	{
		// Searching from length minus 2 skips the trailing newline, so for "a\n5 is result, time
		// is 3\n" last is the whole final line.
		String last = out.substring(out.lastIndexOf('\n', out.length() - 2) + 1);
		assertTrue(out, last.matches("\\S+ is result, time is \\d+\n"));
		return Double.parseDouble(last.split(" ")[0]);
	}

	@Test
	public void result() throws Exception
	{
		String out = run("2\nx\n3\n");
		assertTrue(out, out.startsWith("x is not an Integer\n"));
		assertEquals(Math.log(2) * Math.log(2) * Math.log(3), result(out), 1e-9);
		// the fourth 99999 takes the result past 10000, so 5 divides it
		assertEquals(Math.pow(Math.log(99999), 4) / 5, result(run("99999\n99999\n99999\n99999\n5\n")), 1e-9);
	}

	@Test
	public void log() throws Exception
	{
		Path log = DATA.resolve("log.txt");
		Files.deleteIfExists(log);
		// A row has a positive integer, a count of digits, then the run's result.
		String row = "[1-9]\\d*;\\d+;" + result(run("7\n"));
		run("7\n");
		List<String> rows = Files.readAllLines(log);
		assertTrue(rows.toString(), rows.size() == 2 && rows.get(0).matches(row) && rows.get(1).matches(row));
		Files.delete(log);
		assertTrue(run(null).startsWith("File input error"));
		// A run with no input file logs exactly 0, 0 and 1.0.
		assertEquals(List.of("0;0;1.0"), Files.readAllLines(log));
	}
}
