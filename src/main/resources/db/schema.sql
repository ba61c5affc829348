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

-- Screens: the user-action log (UserLogReport) and the festive events (FestiveTabel1/2/3)
create table user_log (
  id serial primary key,
  id_agent int not null references agents(id),
  data timestamp not null default now(),
  operatie varchar(1000) not null
);

create table festive_events (
  id serial primary key,
  name varchar(200) not null,
  data date
);

create table festive_servings (
  id serial primary key,
  id_event int not null references festive_events(id) on delete cascade,
  name varchar(100) not null
);

create table festive_products (
  id serial primary key,
  id_event int not null references festive_events(id) on delete cascade,
  produs varchar(200) not null,
  cant_normala numeric(12,3) not null default 0,
  pret_inreg numeric(12,2) not null default 0,
  pret_nou numeric(12,2) not null default 0,
  cant_consumata numeric(12,3) not null default 0
);

-- the normed quantity of a product in a serving
create table festive_quantities (
  id_product int not null references festive_products(id) on delete cascade,
  id_serving int not null references festive_servings(id) on delete cascade,
  cantitate numeric(12,3) not null,
  primary key (id_product, id_serving)
);

-- Restaurant core and stocks (RestLogic, StockLogic, SectieRegistry, the product import, the stock export).
-- The sections (sectii) are the categories, the product categories are their subcategories, as ProductBarcodeDao
-- reads them; a product is sold out of the stock items produse_finite links it to.
create table categories (
  id serial primary key,
  label varchar(100) not null,
  status int not null default 1
);

create table subcategories (
  id serial primary key,
  label varchar(100) not null,
  id_category int not null references categories(id),
  cod_departament varchar(10),
  id_tva int
);

create table products (
  id serial primary key,
  label varchar(200) not null,
  short_label varchar(50),
  sectie_label varchar(100),
  cod_bare varchar(50),
  status int not null default 1,
  id_subcategory int not null references subcategories(id)
);

create table products_barcodes (
  id_product int not null references products(id),
  barcode varchar(50) not null
);

create table stocks (
  id serial primary key,
  label varchar(200) not null,
  quantity numeric(14,3) not null default 0,
  sell_price numeric(12,2),
  id_unit int
);

create table produse_finite (
  id_product int not null references products(id),
  id_stock int not null references stocks(id)
);

create table locations (
  id serial primary key,
  label varchar(100) not null,
  status int not null default 1
);

create table sales (
  id serial primary key,
  id_product int not null references products(id),
  quantity numeric(14,3) not null,
  price numeric(12,2) not null,
  sale_date timestamp not null default now()
);

-- Clients: persons and companies in one table (persoana_juridica tells which), their groups, their addresses
create table clients (
  id serial primary key,
  persoana_juridica boolean not null default false,
  city varchar(100),
  adrese varchar(1000),
  id_country int not null default 0,
  id_judet int not null default 0,
  telefon_fix varchar(50),
  fax varchar(50),
  telefon_mobil varchar(50),
  email varchar(100),
  pagina_web varchar(200),
  last_updated timestamp,
  observatii varchar(1000),
  id_pers_juridica int not null default 0,
  id_pers_fizica int not null default 0,
  id_buletin int not null default 0,
  id_passport int not null default 0,
  firstname varchar(100),
  lastname varchar(100),
  locul_nasterii varchar(100),
  cetatenie varchar(100),
  nationalitate varchar(100),
  data_nasterii date,
  company_name varchar(200),
  cui varchar(50),
  j varchar(50),
  bank varchar(100),
  bank_iban varchar(50),
  alias varchar(100),
  punct_de_lucru varchar(200),
  persoana_contact varchar(100),
  garantie double precision not null default 0,
  id_agent int not null default 0,
  nr_zile_scadenta int not null default 0,
  credit double precision not null default 0,
  cod_furnizor varchar(50),
  cod_client varchar(50),
  analitic_furnizor varchar(50),
  analitic_client varchar(50)
);

create table client_groups (
  id serial primary key,
  name varchar(100) not null
);

create table client_group_members (
  id_client int not null references clients(id),
  id_group int not null references client_groups(id),
  primary key (id_client, id_group)
);

-- label, and the address as StructuredAddress JSON or as plain text
create table client_addresses (
  id serial primary key,
  id_client int not null references clients(id),
  label varchar(1000),
  plain_text varchar(1000),
  address text
);

-- barcode lookup (productbarcodeserver: ProductBarcodeDao): the unit of a stock item, named by a message key
create table keys (
  id serial primary key
);

create table messages (
  id_key int not null references keys(id),
  id_lang int not null,
  label varchar(200)
);

create table units (
  id serial primary key,
  id_key int references keys(id)
);

-- Deliveries and SAP: the delivery platform's orders as RestaurantServices imported them (the order's
-- JSON as the platform sent it; id is the platform's order id), listed by the Livrari panel while active and sent
-- to SAP once (ErpSapByRpssService); the SAP data of the products that the program's tables have no place for.
create table livrari_orders (
  id bigint primary key,
  id_location int references locations(id),
  data timestamp not null default now(),
  active boolean not null default true,
  sap_exported boolean not null default false,
  order_json text not null
);

create table sap_products (
  cod_bare varchar(50) primary key,
  main_unit varchar(20),
  cota_tva numeric(5,2)
);

-- Serial devices (nativeonline): the VAT rates of the subcategories, with the cash register's code for each
create table tva (
  id serial primary key,
  casa_marcat varchar(10) not null
);

-- Access control: the subscription types and the clients' subscriptions (by card) the gates' InReader
-- checks, the entries and exits at the gates (staff: id_agent, clients: id_client), the message queue (MessengerDao)
-- the gates publish their events on, and the seconds within which a swipe counts as the same entry
create table contract_types (
  id serial primary key,
  name varchar(100) not null
);

-- status: 1, 2, 3 = valid, 4 = refused (suspended); it reads as 4 past valid_to or without entries left
create table subscriptions (
  id serial primary key,
  id_client int not null references clients(id),
  id_contract_type int not null references contract_types(id),
  card varchar(50) not null,
  name varchar(100),
  status int not null default 1,
  valid_to timestamp,
  entries_left int
);

create table access_log (
  id serial primary key,
  id_agent int references agents(id),
  id_client int references clients(id),
  intrare boolean not null,
  eveniment varchar(200),
  data timestamp not null default now()
);

create table messaging (
  id serial primary key,
  channel varchar(100) not null,
  text text,
  datevalid timestamp not null
);

insert into settings (name, value) values ('abonamenteCheckInSeconds', '10');
