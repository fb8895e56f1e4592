System.out.println(obsania.Obsania.hello());
System.out.println(obsania.Obsania.enroll("admin", "adminpw", "http://127.0.0.1:7054"));
/exit
