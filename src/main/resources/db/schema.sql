-- The program's database (PostgreSQL): the tables its SQL names, with the columns it uses.

create table settings (
  name varchar(100) primary key,
  value varchar(1000)
);

create table agents (
  id serial primary key,
  name varchar(100) not null,
  card varchar(50),
  status int not null default 1
);

-- SMS (servletSms): the messages posted by the SMS gateway, handed out once by RequestSmsServlet
create table sms_messages (
  id int primary key,
  phone_number varchar(50) not null,
  message varchar(1000) not null,
  released boolean not null default false
);
