/*
 * Reads integers line by line from data/in.txt and folds them into mul, multiplying by each
 * value's natural log while mul is below 10000 and dividing by values after that. It prints the
 * result with elapsed milliseconds, then appends a log line.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadFileEx
{
	public static void main(String[] args)
   	{
		String fileName = "data/in.txt";
		long start = 0;
		long timeConsumed = 0;
		double mul = 1;

		//Open the file
		try
		{
			FileInputStream fStream = new FileInputStream(fileName);
			BufferedReader in = new BufferedReader(new InputStreamReader(fStream));
			int number = 1;
			start = System.currentTimeMillis();
			while (in.ready())
			{
				String text = in.readLine();
				try
				{
					number = Integer.parseInt(text);
				}
				catch (NumberFormatException nFE)
				{
					// keep the previous number when the line can't be parsed
					System.out.println(text + " is not an Integer");
				}

				// Example: with mul 1, a line of 3 gives about 1.0986, while a line of 1 gives 0.
				if (mul < 10000) {
					mul = Math.log(number) * mul;
				}
				else
				{
					mul /= number;
				}

			}
			long finish = System.currentTimeMillis();
			timeConsumed = finish - start;
			System.out.println(mul + " is result, time is " + timeConsumed);
			in.close();
		}
		catch(IOException e)
		{
			System.out.println("File input error"+ e.getMessage());
		}


		// Runs even after a read failure, logging whatever start, timeConsumed and mul held then;
		// true makes FileWriter append.
		try
		{
			FileWriter out = new FileWriter("data/log.txt", true);
			out.write(start + ";" + timeConsumed + ";" + mul + "\n");
			out.close();
		}
		catch(IOException e)
		{
			System.out.println("Error appending to file log.txt");
		}

   }

}
