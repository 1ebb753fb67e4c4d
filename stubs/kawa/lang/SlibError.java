// slib:error, which Kawa 3.1.1 lacks: raises an error carrying its message and arguments.
package kawa.lang;

public class SlibError extends ProcedureN
{
  public SlibError () { sym_name = "slib:error"; }

  public Object applyN (Object[] args)
  {
    StringBuilder message = new StringBuilder ();
    for (int i = 0; i < args.length; i++)
      {
        if (i > 0)
          message.append (' ');
        message.append (args[i]);
      }
    throw new RuntimeException (message.toString ());
  }
}
